/*
 * Deletes a video's watched time through the DAO and reports the outcome through the ErrorHandler
 * receiver's send.
 */
package app.settings3

import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.error.ErrorMessageValue
import handling.ErrorHandler
import kotlinx.coroutines.ensureActive
import app.logging.AppLogger
import kotlin.coroutines.coroutineContext

class VideoWatchTimeCoroutine {

    /**
     * A null watchedTime returns at once without calling the DAO or sending any result.
     */
    suspend fun ErrorHandler.removeVideoWatchedTime(
        videoWatchedTime: Int?,
        videoPlayerFilesHolder: VideoPlayerFilesHolder
    ) {
        if (videoWatchedTime == null) return

        try {
            // The Int is widened to Long and paired with the repository's default child id, so
            // only that child's record is targeted.
            videoPlayerFilesHolder
                .videoPlayerFilesDao
                .removeVideoWatchedTime(
                    videoWatchedTime.toLong(),
                    videoPlayerFilesHolder.doZabaneShoDataStoreRepository.getDefaultChildId()
                )
            // Success is sent only after the DAO call returns; if this send throws, the catch
            // below sends ErrorState instead.
            send(SuccessResult(Unit))
        } catch (e: Exception) {
            // Rethrow if the collecting coroutine has been cancelled
            coroutineContext.ensureActive()
            // A non-cancellation failure is logged, and callers always receive the GENERIC error
            // message.
            AppLogger.log("Remove video watched time Exception:")
            e.printStackTrace()
            send(ErrorState(ErrorMessageValue.GENERIC))
        }
    }
}
