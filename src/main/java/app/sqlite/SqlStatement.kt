package app.sqlite

/** Adapter: androidx.sqlite's SQLiteStatement. */
typealias SqlStatement = androidx.sqlite.SQLiteStatement
