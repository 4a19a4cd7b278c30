/*
 * Drops every trigger whose name starts with room_fts_content_sync_ from the connected SQLite
 * database, in two phases. First all trigger names are read from sqlite_master into a list, then
 * each matching trigger is dropped with its own statement.
 */
package app.util5

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

// Moved out of CommonHelpers' companion (that file does not compile); g9.a_2 is androidx.sqlite's
// SQLiteConnection (y0 = prepare, v0 = step, d0 = getText) and a.a_2.u its execSQL.
fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    // Names are gathered first, and the statement is closed by use before any DROP runs.
    // This way sqlite_master is never changed while it is still being read.
    val triggerNames = buildList<String> {
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
                // Column 0 is the name, the only column selected.
                add(statement.getText(0))
            }
        }
    }
    for (triggerName in triggerNames) {
        // Only triggers with this prefix are dropped; all others stay. IF EXISTS makes a
        // repeated run, or a trigger dropped in the meantime, harmless.
        if (triggerName.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}
