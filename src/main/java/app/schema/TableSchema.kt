package app.schema

import androidx.room.util.TableInfo

/** Adapter: Room's TableInfo (a table's columns, foreign keys and indices), the type and its constructor. */
typealias TableSchema = TableInfo

/** Adapter: Room's TableInfo.Column, the type and a constructor in the order the schema code gives. */
typealias ColumnSchema = TableInfo.Column

fun ColumnSchema(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/** Adapter: Room's TableInfo.Index. */
typealias IndexSchema = TableInfo.Index
