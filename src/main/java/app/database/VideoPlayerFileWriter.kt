/*
 * Writes one entity to video_player_files on a given SQLiteConnection. Operation 0 runs an INSERT
 * OR REPLACE with the four columns bound by dao.cache. Any other operation runs an UPDATE matched
 * on id, bound by dao.gate. Each statement is closed by use, even on failure.
 */
package app.database

import androidx.sqlite.SQLiteConnection
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity as VideoPlayerFile

class VideoPlayerFileWriter(
    private val dao: StoreHolder,
    private val entity: VideoPlayerFile,
    private val operation: Int
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any {
        when (operation) {
            0 -> {
                connection as SQLiteConnection
                connection.prepare(
                    "INSERT OR REPLACE INTO `video_player_files` (`child_id`,`file_id`,`watched_time_in_seconds`,`id`) VALUES (?,?,?,?)"
                ).use { statement ->
                    dao.cache.bind(statement, entity)
                    // Under OR REPLACE, a row that conflicts on a unique constraint is replaced
                    // instead of making the insert fail.
                    statement.step()
                }
            }

            else -> {
                connection as SQLiteConnection
                connection.prepare(
                    "UPDATE OR ABORT `video_player_files` SET `child_id` = ?,`file_id` = ?,`watched_time_in_seconds` = ?,`id` = ? WHERE `id` = ?"
                ).use { statement ->
                    dao.gate.bind(statement, entity)
                    // The statement has five placeholders, and the fifth is the id in the WHERE
                    // clause. OR ABORT fails this statement on a constraint conflict.
                    statement.step()
                }
                // Reads the number of changed rows; the value is not used.
                connection.prepare("SELECT changes()").use { statement ->
                    statement.step()
                    statement.getLong(0)
                }
            }
        }
        // Both branches return Unit.
        return Unit
    }
}
