package app.sqlite

/** Adapter: androidx.sqlite's SQLiteConnection. */
typealias SqlConnection = androidx.sqlite.SQLiteConnection
