/*
 * Gives Java and Kotlin callers one static call that hands an SQL string straight to the
 * connection's execSQL.
 */
package app.sql

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Adapter: runs one SQL statement on a connection (androidx.sqlite's execSQL). */
object SqlRunner {
    @JvmStatic
    fun execSql(connection: SQLiteConnection, sql: String) {
        connection.execSQL(sql)
    }
}
