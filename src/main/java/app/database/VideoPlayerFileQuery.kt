/*
 * Runs as a function object on a connection that must be a SQLiteConnection. Each branch prepares
 * one statement, binds the file id and the child id to the two placeholders, steps it and closes
 * it in a finally block. The delete branch always returns Unit, and the lookup branch returns the
 * mapped entity or null.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity as VideoPlayerFile

/**
 * Deletes (operation 0) or looks up (any other operation) the `video_player_files` row
 * that belongs to the given file and child.
 */
class VideoPlayerFileQuery(private val operation: Int, private val fileId: Long, private val childId: Long) :
    (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        when (operation) {
            0 -> {
                // The cast throws a ClassCastException for any other connection type, before any
                // SQL runs.
                connection as SQLiteConnection
                val SQL = """
            DELETE FROM video_player_files
            WHERE file_id = ? AND child_id = ?
        """
                val st = connection.prepare(SQL)
                try {
                    st.bindLong(1, fileId)
                    st.bindLong(2, childId)
                    // One step runs the delete, and the number of rows removed is never read.
                    st.step()
                } finally {
                    st.close()
                }
                return Unit
            }

            else -> {
                var _result: VideoPlayerFile? = null
                connection as SQLiteConnection
                val SQL = """
            SELECT * FROM video_player_files
            WHERE file_id = ? AND child_id = ?
            LIMIT 1
        """

                val st = connection.prepare(SQL)
                try {
                    st.bindLong(1, fileId)
                    st.bindLong(2, childId)

                    // The column indexes are resolved by name from the prepared statement before
                    // the first step, so a missing column fails here.
                    val i_childId = getColumnIndexOrThrow(st, "child_id")
                    val i_fileId = getColumnIndexOrThrow(st, "file_id")
                    val i_watched = getColumnIndexOrThrow(st, "watched_time_in_seconds")
                    val i_id = getColumnIndexOrThrow(st, "id")
                    // If no row matches, step returns false and _result stays null. LIMIT 1 means
                    // at most one row is ever mapped.
                    if (st.step()) {
                        val childId = st.getLong(i_childId)
                        val fileId = st.getLong(i_fileId)
                        val watchedTimeInSeconds = st.getLong(i_watched)
                        // Only id is read as nullable; the other three columns are read as plain
                        // longs.
                        val id = if (st.isNull(i_id)) null else st.getLong(i_id)
                        _result = VideoPlayerFile(
                            childId = childId,
                            fileId = fileId,
                            watchedTimeInSeconds = watchedTimeInSeconds,
                            id = id,
                        )
                    }
                } finally {
                    // The statement is closed even when binding or reading throws.
                    st.close()
                }
                return _result
            }
        }
    }
}
