/*
 * Copies only the id and the free flag out of a player file.
 */
package app.mappers

import app.catalog.VideoPlayerFile

/**
 * What the player's playability check needs to know of one media item.
 */
data class MediaItemInfo(val id: Int, val isFree: Boolean)

fun VideoPlayerFile.toMediaItemInfo(): MediaItemInfo = MediaItemInfo(id = id, isFree = isFree)
