package app.settings3

import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.catalog.VideoPlayerMediaItems
import app.coredata.AppSettingsStore
import app.coredata.CartoonFileRepository
import app.coredata.UserPrefsRepository
import app.database.StoreHolder
import app.database.getVideoPlayerFile
import app.database.removeVideoWatchedTime
import app.database.upsertVideoWatchedTime
import app.mappers.MediaItemInfo
import com.gartafen.dozabanesho.core.data.local.entities.VideoPlayerFileEntity
import date.DateChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The twelve use cases of VideoPlayerUseCases, over the app's settings store (subtitle look), the
 * user preferences (the player's media items, the default child), the history DAO
 * (video_player_files watched time) and the cartoon file repository (watch history).
 */
class GetSubtitleFontSizeUseCase(private val store: AppSettingsStore) {
    operator fun invoke(): Flow<FontSize> = store.getSubtitleFontSize()
}

class GetSubtitleTextColorUseCase(private val store: AppSettingsStore) {
    operator fun invoke(): Flow<ColorCategory> = store.getSubtitleTextColor()
}

class GetSubtitleBackgroundColorUseCase(private val store: AppSettingsStore) {
    operator fun invoke(): Flow<BackgroundColor> = store.getSubtitleBackgroundColor()
}

class StoreSubtitleFontSizeUseCase(private val store: AppSettingsStore) {
    operator fun invoke(newFontSize: FontSize): Flow<Unit> = flow { emit(store.setSubtitleFontSize(newFontSize)) }
}

class StoreSubtitleTextColorUseCase(private val store: AppSettingsStore) {
    operator fun invoke(newTextColor: ColorCategory): Flow<Unit> = flow { emit(store.setSubtitleTextColor(newTextColor)) }
}

class StoreSubtitleBackgroundColorUseCase(private val store: AppSettingsStore) {
    operator fun invoke(newBackgroundColor: BackgroundColor): Flow<Unit> =
        flow { emit(store.setSubtitleBackgroundColor(newBackgroundColor)) }
}

/**
 * The stored media items, each file's watched time restored from video_player_files for the
 * default child. A failed read emits nothing.
 */
class GetVideoPlayerMediaItemsUseCase(
    private val dataStoreRepository: UserPrefsRepository,
    private val videoPlayerFilesDao: StoreHolder
) {
    operator fun invoke(): Flow<VideoPlayerMediaItems> = flow {
        val mediaItems = dataStoreRepository.getVideoPlayerMediaItems() ?: return@flow
        val childId = dataStoreRepository.getDefaultChildId()
        emit(mediaItems.copy(files = mediaItems.files?.map { file ->
            val watched = videoPlayerFilesDao.getVideoPlayerFile(file.id.toLong(), childId)
            if (watched == null) file else file.copy(watchedTimeInMs = watched.watchedTimeInSeconds * 1000)
        }))
    }
}

class RemoveVideoPlayerMediaItemsUseCase(private val dataStoreRepository: UserPrefsRepository) {
    operator fun invoke(): Flow<Unit> = flow { emit(dataStoreRepository.removeVideoPlayerMediaItems()) }
}

/**
 * A media item plays while the daily limit is not reached, when it is free or the user is logged
 * in with a subscription that has a expiry date and watch time left. No item gives false.
 */
class CheckPlayFileRequirementsUseCase {
    operator fun invoke(
        isDailyLimitReached: Boolean?,
        isUserLoggedIn: Boolean?,
        subscriptionExpiryDate: DateChecker?,
        subscriptionWatchTimeInSeconds: Long?,
        mediaItem: MediaItemInfo?
    ): Flow<Boolean> = flow {
        emit(
            mediaItem != null && isDailyLimitReached != true && (mediaItem.isFree ||
                (isUserLoggedIn == true && subscriptionExpiryDate != null && (subscriptionWatchTimeInSeconds ?: 0L) > 0L))
        )
    }
}

class AddFileToWatchHistoryUseCase(private val cartoonFileRepository: CartoonFileRepository) {
    operator fun invoke(fileId: Int, cartoonId: String) = flow { emit(cartoonFileRepository.addFileToWatchHistory(fileId, cartoonId)) }
}

/**
 * One row per child and file: the old row is removed before the new time is written.
 */
class UpsertVideoWatchedTimeUseCase(
    private val videoPlayerFilesDao: StoreHolder,
    private val dataStoreRepository: UserPrefsRepository
) {
    operator fun invoke(fileId: Int, watchedTimeInSeconds: Long): Flow<Unit> = flow {
        val childId = dataStoreRepository.getDefaultChildId()
        videoPlayerFilesDao.removeVideoWatchedTime(fileId.toLong(), childId)
        emit(videoPlayerFilesDao.upsertVideoWatchedTime(VideoPlayerFileEntity(childId, fileId.toLong(), watchedTimeInSeconds, null)))
    }
}

class RemoveVideoWatchedTimeUseCase(
    private val videoPlayerFilesDao: StoreHolder,
    private val dataStoreRepository: UserPrefsRepository
) {
    operator fun invoke(fileId: Int): Flow<Unit> = flow {
        emit(videoPlayerFilesDao.removeVideoWatchedTime(fileId.toLong(), dataStoreRepository.getDefaultChildId()))
    }
}
