/*
 * Writes, deletes and reads a file's watched-time row in video_player_files for one child. Each
 * call runs the history DAO's own statement classes inside Room's performSuspending.
 */
package app.database

import androidx.room.util.performSuspending
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity

/**
 * The video_player_files calls of the history DAO (StoreHolder), each run through the statement
 * classes the DAO already has: VideoPlayerFileWriter (insert or replace) and VideoPlayerFileQuery
 * (delete, look up).
 */
suspend fun StoreHolder.upsertVideoWatchedTime(entity: VideoPlayerFileEntity) {
    // Writes use a writer connection inside a transaction (isReadOnly false, inTransaction true).
    performSuspending(database, false, true) { connection -> VideoPlayerFileWriter(this, entity, 0)(connection) }
}

suspend fun StoreHolder.removeVideoWatchedTime(fileId: Long, childId: Long) {
    performSuspending(database, false, true) { connection -> VideoPlayerFileQuery(0, fileId, childId)(connection) }
}

/**
 * Uses a read-only connection without a transaction; the cast to a nullable type lets a missing
 * row come back as null.
 */
suspend fun StoreHolder.getVideoPlayerFile(fileId: Long, childId: Long): VideoPlayerFileEntity? =
    performSuspending(database, true, false) { connection ->
        VideoPlayerFileQuery(1, fileId, childId)(connection) as VideoPlayerFileEntity?
    }
