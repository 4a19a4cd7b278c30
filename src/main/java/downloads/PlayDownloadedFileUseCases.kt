/*
 * Prepares the video player for a downloaded file. One use case writes the play list to the user
 * preferences store, and the other checks the daily limit and then writes a one-item list through
 * the first.
 */
package downloads

import app.catalog.VideoPlayerFile
import app.coredata.UserPrefsRepository
import download2.DownloadFile
import kotlinx.coroutines.flow.flow

/**
 * Stores the files the video player plays next and the index it starts at.
 */
class StoreVideoPlayerMediaItemsUseCase(
    val dataStoreRepository: UserPrefsRepository,
) {
    suspend operator fun invoke(files: List<VideoPlayerFile>, initialMediaItemIndex: Int) =
        dataStoreRepository.storeVideoPlayerMediaItems(files, initialMediaItemIndex)
}

/**
 * A downloaded file plays only while the child's daily limit is not reached (a null flag, not yet
 * read, lets it play). When it may play, the file (its local path) is stored as the player's only
 * media item and one Unit is emitted; otherwise nothing is.
 */
class CheckPlayDownloadedFileRequirementsUseCase(
    val storeVideoPlayerMediaItemsUseCase: StoreVideoPlayerMediaItemsUseCase,
) {
    operator fun invoke(downloadFile: DownloadFile, isDailyLimitReached: Boolean?) = flow {
        // Only true blocks playback; false and null both pass.
        if (isDailyLimitReached != true) {
            val file = VideoPlayerFile(downloadFile.id, downloadFile.fileName, 0, 0, 0, true, downloadFile.filePath, null, null)
            // Index 0 starts playback at the only item.
            storeVideoPlayerMediaItemsUseCase(listOf(file), 0)
            // The flow is cold, so nothing is stored until it is collected, and a blocked file
            // completes the flow without emitting.
            emit(Unit)
        }
    }
}
