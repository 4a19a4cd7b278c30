/*
 * Exposes one injected VideoPlayerMediaItemsRepository through a public constructor property.
 */
package app.settings3

import javax.inject.Inject
import videoplayer.VideoPlayerMediaItemsRepository

class VideoPlayerMediaItemsHolder @Inject constructor(
    val videoPlayerMediaItemsRepository: VideoPlayerMediaItemsRepository
)
