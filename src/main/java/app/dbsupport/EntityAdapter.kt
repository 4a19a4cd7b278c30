/*
 * Fills the five parameters of the video_player_files update from one VideoPlayerFileEntity: child
 * id, file id and watched seconds, then the row id twice.
 */
package app.dbsupport

import androidx.sqlite.SQLiteStatement
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity

/**
 * Binds a video_player_files row to the UPDATE statement that VideoPlayerFileWriter prepares:
 * the four columns, then the id matched in WHERE. [kind] names the statement (2: that update).
 */
class EntityAdapter(private val kind: Int) {
    fun bind(statement: SQLiteStatement, entity: Any) {
        // Any other entity type fails this cast with a ClassCastException.
        val file = entity as VideoPlayerFileEntity
        statement.bindLong(1, file.childId)
        statement.bindLong(2, file.fileId)
        statement.bindLong(3, file.watchedTimeInSeconds)
        val id = file.id
        // A null id binds NULL to both id slots. In SQL, id = NULL matches no row, so that update
        // changes nothing.
        if (id == null) {
            statement.bindNull(4)
            statement.bindNull(5)
        } else {
            statement.bindLong(4, id)
            statement.bindLong(5, id)
        }
    }
}
