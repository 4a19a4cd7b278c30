package app.download

import iu.a_2

/**
 * Bundles the cartoon use cases as a_2 wrappers rather than direct instances. As in
 * ChangelogViewModel, call get() to reach each one. Some property names differ from their type
 * names, such as bookmarkCartoonUseCase holding BookmarkAddRemoteUseCase.
 */
data class CartoonUseCases(
    val getCartoonDetailsUseCase: a_2<GetCartoonDetailsUseCase>,
    val likeCartoonUseCase: a_2<LikeCartoonUseCase>,
    val unlikeCartoonUseCase: a_2<UnlikeCartoonUseCase>,
    val bookmarkCartoonUseCase: a_2<BookmarkAddRemoteUseCase>,
    val unbookmarkCartoonUseCase: a_2<RemoveBookmarkRemoteUseCase>,
    val generateMathCaptchaUseCase: a_2<GenerateMathCaptchaUseCase>,
    val getCommentsUseCase: a_2<GetCommentsUseCase>,
    val submitCommentUseCase: a_2<SubmitCommentUseCase>,
    val checkPlayFileRequirementsUseCase: a_2<CheckPlayFileRequirementsLocalUseCase>,
    val addFileToWatchHistoryUseCase: a_2<AddFileToWatchHistoryUseCase>,
    val storeVideoPlayerMediaItemsUseCase: a_2<StorePlayerMediaItemIdsLocalUseCase>,
    val getWriteExternalStoragePermissionCountUseCase: a_2<GetPermissionCountLocalUseCase>,
    val storeWriteExternalStoragePermissionCountUseCase: a_2<StorePermissionCountLocalUseCase>,
    val checkDownloadRequirementsUseCase: a_2<CheckDownloadRequirementsLocalUseCase>,
    val addFileToDownloadHistoryUseCase: a_2<AddFileToDownloadHistoryUseCase>,
    val addFileToDownloadQueueUseCase: a_2<AddFileToDownloadQueueUseCase>,
    val checkDownloadSeasonRequirementsUseCase: a_2<CheckDownloadSeasonRequirementsLocalUseCase>,
    val storeElneTroQueueFilesUseCase: a_2<StoreElneTroQueueFilesLocalUseCase>,
)
