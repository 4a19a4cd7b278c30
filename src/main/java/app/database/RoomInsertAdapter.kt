/*
 * Adapts Room's EntityInsertAdapter to untyped entities. Room prepares the SQL that sql gives and
 * calls bind for each entity, and bind forwards to the subclass's bindStatement.
 */
package app.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Base of the app's insert adapters over Room's EntityInsertAdapter: a subclass gives the INSERT
 * statement ([sql]) and binds one entity's values to it ([bindStatement]).
 */
internal abstract class RoomInsertAdapter : EntityInsertAdapter<Any>() {
    abstract val sql: String

    abstract fun bindStatement(statement: SQLiteStatement, entity: Any)

    /**
     * Room asks createQuery for the SQL it prepares on each insert call.
     */
    override fun createQuery(): String = sql

    public override fun bind(statement: SQLiteStatement, entity: Any) = bindStatement(statement, entity)

    /** Inserts every row of [rows] with [sql]. */
    fun insertAll(connection: SQLiteConnection, rows: List<Any>) = insert(connection, rows)
}
