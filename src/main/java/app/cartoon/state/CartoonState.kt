/*
 * Holds the whole state of one cartoon screen. It keeps the cartoon's ids, its optional details
 * and the nested comments state. It also holds the nullable dialog states, the permission dialog
 * queue, and the flags for loading, errors and other dialogs. All properties are vals, so each
 * change produces a new instance through copy.
 */
package app.cartoon.state

import app.event.UiText
import cartoon.details.CartoonDetails

/**
 * The dialog messages and dialog states are nullable, while the other dialogs use plain Boolean
 * visibility flags.
 */
data class CartoonState(
    val cartoonId: String,
    val cartoonSlug: String,
    val cartoonDetails: CartoonDetails?,
    val cartoonCommentsState: CartoonCommentsState,
    val fileAlreadyDownloadedDialogState: FileAlreadyDownloadedDialogState?,
    val downloadSeasonDialogState: DownloadSeasonDialogState?,

    val writeExternalStoragePermission: Int,
    val permissionDialogQueue: List<PermissionTextProvider>,
    val isPermissionDialogVisible: Boolean,
    val isBatteryOptimizationPermissionDialogVisible: Boolean,

    val isDailyLimitReachedDialogVisible: Boolean,
    val isNotEnoughStorageSpaceDialogVisible: Boolean,

    val loginRequiredDialogMessage: UiText?,
    val subscriptionRequiredDialogMessage: UiText?,

    val isHeaderPlayBtnLoading: Boolean,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean
)
