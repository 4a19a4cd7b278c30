/*
 * Gathers the video player's twelve use cases, each behind an injection.Provider, so a screen
 * takes one dependency instead of twelve.
 */
package app.settings3

import injection.Provider
import javax.inject.Inject

/**
 * Being a data class, its equality, hashCode and copy operate on the Provider references
 * themselves, so two instances are equal only when every Provider matches.
 */
data class VideoPlayerUseCases @Inject constructor(
    val getSubtitleFontSizeUseCase: Provider<GetSubtitleFontSizeUseCase>,
    val getSubtitleTextColorUseCase: Provider<GetSubtitleTextColorUseCase>,
    val getSubtitleBackgroundColorUseCase: Provider<GetSubtitleBackgroundColorUseCase>,
    val storeSubtitleFontSizeUseCase: Provider<StoreSubtitleFontSizeUseCase>,
    val storeSubtitleTextColorUseCase: Provider<StoreSubtitleTextColorUseCase>,
    val storeSubtitleBackgroundColorUseCase: Provider<StoreSubtitleBackgroundColorUseCase>,
    val getVideoPlayerMediaItemsUseCase: Provider<GetVideoPlayerMediaItemsUseCase>,
    val removeVideoPlayerMediaItemsUseCase: Provider<RemoveVideoPlayerMediaItemsUseCase>,
    val checkPlayFileRequirementsUseCase: Provider<CheckPlayFileRequirementsUseCase>,
    val addFileToWatchHistoryUseCase: Provider<AddFileToWatchHistoryUseCase>,
    val upsertVideoWatchedTimeUseCase: Provider<UpsertVideoWatchedTimeUseCase>,
    val removeVideoWatchedTimeUseCase: Provider<RemoveVideoWatchedTimeUseCase>
)
