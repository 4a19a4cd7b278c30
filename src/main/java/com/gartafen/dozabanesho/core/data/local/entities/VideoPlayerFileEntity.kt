package com.gartafen.dozabanesho.core.data.local.entities

/**
 * A row of the `video_player_files` table (schema v1): how far a child has watched a file. A null
 * [id] lets SQLite assign one.
 */
data class VideoPlayerFileEntity(
    val childId: Long,
    val fileId: Long,
    val watchedTimeInSeconds: Long,
    val id: Long?,
)
