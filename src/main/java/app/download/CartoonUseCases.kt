package app.download

import dagger.Lazy

/**
 * Bundles the cartoon use cases as Lazy wrappers rather than direct instances. As in
 * ChangelogViewModel, call get() to reach each one. Some property names differ from their type
 * names, such as bookmarkCartoonUseCase holding BookmarkAddRemoteUseCase.
 */
data class CartoonUseCases(
    val getCartoonDetailsUseCase: Lazy<GetCartoonDetailsUseCase>,
    val likeCartoonUseCase: Lazy<LikeCartoonUseCase>,
    val unlikeCartoonUseCase: Lazy<UnlikeCartoonUseCase>,
    val bookmarkCartoonUseCase: Lazy<BookmarkAddRemoteUseCase>,
    val unbookmarkCartoonUseCase: Lazy<RemoveBookmarkRemoteUseCase>,
    val generateMathCaptchaUseCase: Lazy<GenerateMathCaptchaUseCase>,
    val getCommentsUseCase: Lazy<GetCommentsUseCase>,
    val submitCommentUseCase: Lazy<SubmitCommentUseCase>,
    val checkPlayFileRequirementsUseCase: Lazy<CheckPlayFileRequirementsLocalUseCase>,
    val addFileToWatchHistoryUseCase: Lazy<AddFileToWatchHistoryUseCase>,
    val storeVideoPlayerMediaItemsUseCase: Lazy<StorePlayerMediaItemIdsLocalUseCase>,
    val getWriteExternalStoragePermissionCountUseCase: Lazy<GetPermissionCountLocalUseCase>,
    val storeWriteExternalStoragePermissionCountUseCase: Lazy<StorePermissionCountLocalUseCase>,
    val checkDownloadRequirementsUseCase: Lazy<CheckDownloadRequirementsLocalUseCase>,
    val addFileToDownloadHistoryUseCase: Lazy<AddFileToDownloadHistoryUseCase>,
    val addFileToDownloadQueueUseCase: Lazy<AddFileToDownloadQueueUseCase>,
    val checkDownloadSeasonRequirementsUseCase: Lazy<CheckDownloadSeasonRequirementsLocalUseCase>,
    val storeElneTroQueueFilesUseCase: Lazy<StoreElneTroQueueFilesLocalUseCase>,
)
