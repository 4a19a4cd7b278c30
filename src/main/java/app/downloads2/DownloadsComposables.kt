/*
 * Renders the downloads screen in Jetpack Compose: a tab row and a pager with a queue page and a
 * history page, plus the download cards, their buttons, confirmation dialogs, a permission
 * rationale dialog and an empty state. Data flows downward as state objects and lists. User input
 * flows back up as DownloadsAction values through a single onAction callback, and navigation to a
 * cartoon goes through its own callback. One PagerState is shared by DownloadsTabRow, which
 * scrolls it on a tab click, and DownloadsPager, which shows the page. The caller's selectedPage
 * decides which tab is marked and whether the history filter row can appear. Dialog visibility is
 * owned by the caller: a dialog shows only while its flag or id is set and closes only when the
 * caller clears it.
 */
package app.downloads2

import android.Manifest
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.app.ActivityCompat
import app.downloads2.states.DownloadsAction
import app.downloads2.states.DownloadsHistoryState
import app.downloads2.states.DownloadsState
import app.downloads2.states.DownloadsTab
import app.formatting.toFileSizeText
import app.permissions.ReadExternalStoragePermissionTextProvider
import app.ui.components.LoadingContent
import app.ui.components.PermissionDialog
import app.ui.components.ProgressBar
import app.ui.model.BadgeKind
import app.ui.model.TabItem
import app.ui.theme.ColorAccent
import app.ui.theme.ColorBlack
import app.ui.theme.ColorGray
import app.ui.theme.ColorRed
import app.ui.theme.ColorWhite
import app.event.UiText
import app.utils.findActivity
import app.utils.openAppSettings
import app.utils.openDownloadDirectory
import coil3.compose.SubcomposeAsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import download2.DownloadFile
import download2.DownloadHistoryCartoon
import download2.DownloadType
import ag.DownloadStatus
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

// -----------------------------------------------------------------------------
// BADGE IMAGE
// -----------------------------------------------------------------------------

/**
 * Round badge image with a drop shadow and a thin border.
 *
 * @param badge Badge to display (null = empty frame).
 */
@Composable
fun TabIconBadge(
	badge: BadgeKind?,
	modifier: Modifier,
	shape: Shape = CircleShape,
	border: BorderStroke = BorderStroke(0.5.dp, ColorGray),
	contentScale: ContentScale = ContentScale.Crop
) {
	// The shadow is drawn before the clip, so it spreads outside the shape instead of being cut
	// off by it. The border is applied after the clip, so it traces the same shape. The defaults
	// are an 8dp shadow at 32% black and a 0.5dp gray border.
	Box(
		modifier = modifier
			.dropShadow(shape, Shadow(radius = 8.dp, color = ColorBlack, alpha = 0.32f))
			.clip(shape)
			.border(border, shape),
		contentAlignment = Alignment.Center
	) {
		// A null badge leaves only the bordered, shadowed frame with nothing inside. A badge image
		// fills the width and is cropped by default, so a non-square drawable still fills the
		// round clip.
		if (badge != null) {
			Image(
				painter = painterResource(badge.icon),
				contentDescription = badge.contentDescription,
				modifier = Modifier.fillMaxWidth(),
				contentScale = contentScale
			)
		}
	}
}

// -----------------------------------------------------------------------------
// PAUSE / RESUME ALL BUTTON
// -----------------------------------------------------------------------------

/**
 * Button that pauses or resumes every download in the queue.
 *
 * @param isAllPaused Whether the queue is paused (shows "resume all" then).
 */
@Composable
fun PauseResumeAllButton(
	isAllPaused: Boolean,
	modifier: Modifier = Modifier,
	shape: Shape = RoundedCornerShape(4.dp),
	contentPadding: PaddingValues = PaddingValues(4.dp),
	text: String = stringResource(
		if (isAllPaused) R.string.downloads_queue_btn_resume_all else R.string.downloads_queue_btn_pause_all
	),
	textStyle: TextStyle = LocalTextStyle.current.copy(
		color = ColorGray,
		fontSize = 10.sp,
		fontWeight = FontWeight.Medium,
		lineHeight = 10.sp
	),
	icon: Painter = painterResource(
		if (isAllPaused) R.drawable.ic_downloads_resume_all else R.drawable.ic_downloads_pause_all
	),
	iconSize: Dp = 12.dp,
	color: Color = ColorGray,
	onAction: (DownloadsAction) -> Unit
) {
	// The clip comes before clickable, so the ripple stays inside the rounded shape. Padding comes
	// after clickable, so the 4dp margin can also be tapped. A click sends the opposite of the
	// current state: with isAllPaused true it emits ResumeAllDownloads, otherwise
	// PauseAllDownloads. The default text and icon follow the same flag, so the label names the
	// action the click performs.
	Row(
		modifier = modifier
			.clip(shape)
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = ripple(color = color),
				role = Role.Button,
				onClick = {
					onAction(
						if (isAllPaused) DownloadsAction.ResumeAllDownloads else DownloadsAction.PauseAllDownloads
					)
				}
			)
			.padding(contentPadding),
		horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically
	) {
		Text(text = text, style = textStyle)
		// The icon is sized by height only, so its width follows the drawable's proportions. Its
		// tint and the ripple share the same color parameter.
		Icon(
			painter = icon,
			contentDescription = null,
			modifier = Modifier.height(iconSize),
			tint = color
		)
	}
}

// -----------------------------------------------------------------------------
// PERMISSION RATIONALE DIALOG
// -----------------------------------------------------------------------------

/**
 * Permission rationale dialog for file access permissions.
 *
 * Tells apart a permission that may be asked for again from one that was permanently declined.
 *
 * @param showDialog Whether to show the dialog.
 * @param permissionQueue List of permissions that were requested.
 * @param onConfirmClick Callback to retry requesting permissions.
 * @param onDismiss Callback to dismiss the dialog for the given permission.
 */
@Composable
fun PermissionRationaleDialog(
	showDialog: Boolean,
	permissionQueue: List<String>,
	modifier: Modifier = Modifier,
	onConfirmClick: () -> Unit,
	onDismiss: (String) -> Unit
) {
	if (showDialog) {
		val context = LocalContext.current
		// The activity is taken from LocalActivity when present; otherwise it is found from the
		// context. It is needed both for the rationale check and as the receiver of
		// openAppSettings.
		val activity = LocalActivity.current ?: context.findActivity()

		// The queue is walked from its end, so the first queued permission is composed last. Only
		// READ_EXTERNAL_STORAGE entries produce a dialog; any other permission string is skipped.
		// A duplicated entry produces one dialog per copy.
		permissionQueue.reversed().forEach { permission ->
			if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) {
				// isPermanentlyDeclined negates shouldShowRequestPermissionRationale. That call
				// returns false when the user has chosen not to be asked again, and also before
				// any request has been made. In that case the dialog is marked as permanently
				// declined and gets the app settings route. Dismiss passes the permission back, so
				// the caller knows which entry was dismissed.
				PermissionDialog(
					permissionTextProvider = ReadExternalStoragePermissionTextProvider(),
					isPermanentlyDeclined = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission),
					onConfirmClick = onConfirmClick,
					onOpenAppSettingsClick = activity::openAppSettings,
					onDismiss = { onDismiss(permission) }
				)
			}
		}
	}
}

// -----------------------------------------------------------------------------
// THEMED TAB ROWS
// -----------------------------------------------------------------------------

/**
 * Scrollable variant of the themed tab row.
 */
@Composable
fun ThemedScrollableTabRow(
	selectedTabIndex: Int,
	containerColor: Color,
	contentColor: Color,
	modifier: Modifier,
	edgePadding: Dp = 0.dp,
	minTabWidth: Dp = TabRowDefaults.ScrollableTabRowMinTabWidth,
	indicator: @Composable TabIndicatorScope.() -> Unit,
	divider: @Composable () -> Unit,
	tabs: @Composable () -> Unit
) {
	// Every argument is forwarded to the Material 3 secondary scrollable row, and fillMaxWidth is
	// appended to the caller's modifier. edgePadding defaults to 0dp, so the first tab starts at
	// the row's edge instead of the library's default inset.
	SecondaryScrollableTabRow(
		selectedTabIndex = selectedTabIndex,
		modifier = modifier.fillMaxWidth(),
		containerColor = containerColor,
		contentColor = contentColor,
		edgePadding = edgePadding,
		indicator = indicator,
		divider = divider,
		minTabWidth = minTabWidth,
		tabs = tabs
	)
}

/**
 * Themed tab row that switches to a scrollable row when asked to.
 *
 * @param isScrollable Whether to use the scrollable variant.
 */
@Composable
fun ThemedTabRow(
	isScrollable: Boolean,
	selectedTabIndex: Int,
	containerColor: Color,
	contentColor: Color,
	modifier: Modifier,
	indicator: @Composable TabIndicatorScope.() -> Unit,
	divider: @Composable () -> Unit,
	tabs: @Composable () -> Unit
) {
	// The branch is re-evaluated on each recomposition, so flipping isScrollable swaps the whole
	// row implementation. The scrollable branch passes no edge padding or minimum tab width, so
	// ThemedScrollableTabRow's own defaults apply.
	if (isScrollable) {
		ThemedScrollableTabRow(
			selectedTabIndex = selectedTabIndex,
			containerColor = containerColor,
			contentColor = contentColor,
			modifier = modifier,
			indicator = indicator,
			divider = divider,
			tabs = tabs
		)
	} else {
		ThemedFixedTabRow(
			selectedTabIndex = selectedTabIndex,
			containerColor = containerColor,
			contentColor = contentColor,
			modifier = modifier,
			indicator = indicator,
			divider = divider,
			tabs = tabs
		)
	}
}

/**
 * Fixed-width variant of the themed tab row.
 */
@Composable
fun ThemedFixedTabRow(
	selectedTabIndex: Int,
	containerColor: Color,
	contentColor: Color,
	modifier: Modifier,
	indicator: @Composable TabIndicatorScope.() -> Unit,
	divider: @Composable () -> Unit,
	tabs: @Composable () -> Unit
) {
	// The fixed row shares its width equally among all tabs, so many tabs get narrow. The
	// scrollable variant instead keeps each tab at least minTabWidth wide.
	SecondaryTabRow(
		selectedTabIndex = selectedTabIndex,
		modifier = modifier.fillMaxWidth(),
		containerColor = containerColor,
		contentColor = contentColor,
		indicator = indicator,
		divider = divider,
		tabs = tabs
	)
}

// -----------------------------------------------------------------------------
// CARTOON SUBTITLE BADGE
// -----------------------------------------------------------------------------

/**
 * Badge showing that a cartoon has subtitles.
 */
@Composable
fun CartoonSubtitleCard(
	modifier: Modifier,
	shape: Shape = CircleShape,
	border: BorderStroke = BorderStroke(0.5.dp, ColorGray),
	background: Brush = Brush.linearGradient(listOf(ColorBlack, Color.Transparent)),
	contentPadding: PaddingValues = PaddingValues(4.dp),
	icon: Painter = painterResource(R.drawable.ic_core_cartoon_has_subtitle),
	contentDescription: String = stringResource(R.string.core_cartoon_has_subtitle),
	tint: Color = ColorWhite
) {
	// This uses the same shadow, clip, border order as TabIconBadge. The gradient background runs
	// from black to transparent inside the clip. The padding after it insets the icon by 4dp, so
	// the gradient shows around the icon.
	Box(
		modifier = modifier
			.dropShadow(shape, Shadow(radius = 8.dp, color = ColorBlack, alpha = 0.32f))
			.clip(shape)
			.border(border, shape)
			.background(background)
			.padding(contentPadding),
		contentAlignment = Alignment.Center
	) {
		// The icon fills the padded width, and its tint recolors the drawable, white by default,
		// whatever colors the drawable has.
		Icon(
			painter = icon,
			contentDescription = contentDescription,
			modifier = Modifier.fillMaxWidth(),
			tint = tint
		)
	}
}

// -----------------------------------------------------------------------------
// CENTERED MARQUEE TEXT
// -----------------------------------------------------------------------------

/**
 * Centered single-line text that scrolls when it does not fit.
 */
@Composable
fun CenteredMarqueeText(
	text: String,
	modifier: Modifier = Modifier,
	style: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onBackground,
		fontSize = 10.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		textDirection = TextDirection.Content,
		lineHeight = 12.sp
	),
	maxLines: Int = 1
) {
	// basicMarquee animates only when the text is wider than its bounds, so short text stays still
	// and centered. With maxLines at 1, long text scrolls instead of wrapping.
	// TextDirection.Content takes the direction from the text's own characters.
	Text(
		text = text,
		modifier = modifier.basicMarquee(),
		maxLines = maxLines,
		style = style
	)
}

// -----------------------------------------------------------------------------
// SECTION HEADERS
// -----------------------------------------------------------------------------

/**
 * Header of the downloads history section.
 */
@Composable
fun DownloadsHistoryHeader(
	modifier: Modifier = Modifier,
	title: String = stringResource(R.string.downloads_history_title),
	style: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onSurface,
		fontSize = 16.sp,
		fontWeight = FontWeight.ExtraBold,
		lineHeight = 16.sp
	)
) {
	// This uses the same default style as DownloadsQueueHeader; only the default title resource
	// differs.
	Text(
		text = title,
		modifier = modifier,
		style = style
	)
}

/**
 * Header of the downloads queue section.
 */
@Composable
fun DownloadsQueueHeader(
	modifier: Modifier = Modifier,
	title: String = stringResource(R.string.downloads_queue_title),
	style: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onSurface,
		fontSize = 16.sp,
		fontWeight = FontWeight.ExtraBold,
		lineHeight = 16.sp
	)
) {
	Text(
		text = title,
		modifier = modifier,
		style = style
	)
}

// -----------------------------------------------------------------------------
// DOWNLOADS HISTORY SCREEN
// -----------------------------------------------------------------------------

/**
 * Downloads history page, covered by a loading indicator while work is in progress.
 */
@Composable
fun DownloadsHistoryScreen(
	state: DownloadsHistoryState,
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
	onAction: (DownloadsAction) -> Unit,
	onNavigateToCartoonScreen: (DownloadFile) -> Unit
) {
	// The loading state is on when either isLoading or isActionInProgress is set, so a running
	// action blocks the page the same way an initial load does.
	LoadingContent(
		isLoading = state.isLoading || state.isActionInProgress,
		content = {
			LazyColumn(
				modifier = modifier.fillMaxSize(),
				contentPadding = contentPadding,
				verticalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// One card is built per history entry, in list order. The play callback captures
				// its entry, so navigation receives the same DownloadFile that the card shows. An
				// empty list leaves the column empty; this page does not show DownloadsEmptyState.
				items(state.downloadHistory) { downloadFile ->
					DownloadHistoryItem(
						downloadFile = downloadFile,
						onPlayClick = { onNavigateToCartoonScreen(downloadFile) }
					)
				}
			}
		}
	)
}

// -----------------------------------------------------------------------------
// DOWNLOAD ITEM ACTIONS
// -----------------------------------------------------------------------------

/**
 * Per-item controls of a queued download.
 *
 * The first button resumes a paused download, retries a failed one and pauses any other.
 */
@Composable
fun DownloadQueueItemActions(
	status: DownloadStatus,
	modifier: Modifier = Modifier,
	onResumeClick: () -> Unit,
	onPauseClick: () -> Unit,
	onCancelClick: () -> Unit,
	onRetryClick: () -> Unit
) {
	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The first button's icon, label and callback come from three parallel when-blocks over
		// the same status, so a new status must be added to all three together. For example,
		// PAUSED gives the resume icon, the resume label and onResumeClick. DOWNLOADING, QUEUED,
		// ADDED, COMPLETED or any other status falls to else and gets pause.
		DownloadActionButton(
			icon = painterResource(
				when (status) {
					DownloadStatus.PAUSED -> R.drawable.ic_downloads_resume
					DownloadStatus.FAILED -> R.drawable.ic_downloads_retry
					else -> R.drawable.ic_downloads_pause
				}
			),
			contentDescription = stringResource(
				when (status) {
					DownloadStatus.PAUSED -> R.string.downloads_queue_btn_resume
					DownloadStatus.FAILED -> R.string.downloads_queue_btn_retry
					else -> R.string.downloads_queue_btn_pause
				}
			),
			onClick = when (status) {
				DownloadStatus.PAUSED -> onResumeClick
				DownloadStatus.FAILED -> onRetryClick
				else -> onPauseClick
			}
		)
		// The cancel button is shown for every status, including FAILED and PAUSED.
		DownloadActionButton(
			icon = painterResource(R.drawable.ic_downloads_cancel),
			contentDescription = stringResource(R.string.downloads_queue_btn_cancel),
			onClick = onCancelClick
		)
	}
}

/**
 * Per-item controls of a finished download.
 *
 * Videos get an extra play button.
 */
@Composable
fun DownloadHistoryItemActions(
	fileType: DownloadType,
	modifier: Modifier = Modifier,
	onPlayClick: () -> Unit
) {
	// The context is read here, during composition, because composition locals cannot be read
	// inside the click lambda.
	val context = LocalContext.current

	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Only VIDEO files get a play button; every other type shows just the open-directory
		// button.
		if (fileType == DownloadType.VIDEO) {
			DownloadActionButton(
				icon = painterResource(R.drawable.ic_downloads_play_downloaded_file),
				contentDescription = stringResource(R.string.downloads_history_btn_play_video),
				onClick = onPlayClick
			)
		}
		// This button opens the download directory through openDownloadDirectory on the context,
		// not the file itself.
		DownloadActionButton(
			icon = painterResource(R.drawable.ic_downloads_open_downloaded_file),
			contentDescription = stringResource(R.string.downloads_history_btn_open_download_directory),
			onClick = { context.openDownloadDirectory() }
		)
	}
}

// -----------------------------------------------------------------------------
// CANCEL ALL BUTTON
// -----------------------------------------------------------------------------

/**
 * Button that asks to cancel every download in the queue.
 */
@Composable
fun CancelAllButton(
	modifier: Modifier = Modifier,
	shape: Shape = RoundedCornerShape(4.dp),
	contentPadding: PaddingValues = PaddingValues(4.dp),
	text: String = stringResource(R.string.downloads_queue_btn_cancel_all),
	textStyle: TextStyle = LocalTextStyle.current.copy(
		color = ColorRed,
		fontSize = 10.sp,
		fontWeight = FontWeight.Medium,
		lineHeight = 10.sp
	),
	icon: Painter = painterResource(R.drawable.ic_downloads_cancel_all),
	iconSize: Dp = 8.dp,
	color: Color = ColorRed,
	onAction: (DownloadsAction) -> Unit
) {
	// The click does not cancel anything by itself. It emits ShowCancelAllDownloadsDialog, and
	// only the confirm button of CancelAllDownloadsDialog sends CancelAllDownloads.
	Row(
		modifier = modifier
			.clip(shape)
			.clickable(
				interactionSource = remember { MutableInteractionSource() },
				indication = ripple(color = color),
				role = Role.Button,
				onClick = { onAction(DownloadsAction.ShowCancelAllDownloadsDialog) }
			)
			.padding(contentPadding),
		horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically
	) {
		Text(text = text, style = textStyle)
		// The icon is 8dp tall here, against 12dp for the pause/resume icon, and it shares the red
		// color with the text and the ripple.
		Icon(
			painter = icon,
			contentDescription = null,
			modifier = Modifier.height(iconSize),
			tint = color
		)
	}
}

// -----------------------------------------------------------------------------
// CANCEL DIALOGS
// -----------------------------------------------------------------------------

/**
 * Confirmation dialog for cancelling every download.
 */
@Composable
fun CancelAllDownloadsDialog(
	isVisible: Boolean,
	modifier: Modifier = Modifier,
	properties: DialogProperties = DialogProperties(dismissOnBackPress = true),
	shape: Shape = RoundedCornerShape(24.dp),
	containerColor: Color = MaterialTheme.colorScheme.surface,
	contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
	message: String = stringResource(R.string.downloads_cancel_all_downloads_dialog_message),
	messageStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.primary,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		lineHeight = 20.sp
	),
	dismissText: String = stringResource(R.string.core_content_description_back),
	dismissStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onSurfaceVariant,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		lineHeight = 20.sp
	),
	confirmText: String = stringResource(R.string.downloads_cancel_all_downloads_dialog_btn_cancel_all),
	confirmStyle: TextStyle = LocalTextStyle.current.copy(
		color = ColorAccent,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		lineHeight = 20.sp
	),
	onAction: (DownloadsAction) -> Unit
) {
	// The caller owns visibility. Back press, an outside tap through onDismissRequest, and the
	// back button all send DismissCancelAllDownloadsDialog. The dialog stays up until isVisible
	// becomes false.
	if (isVisible) {
		Dialog(
			onDismissRequest = { onAction(DownloadsAction.DismissCancelAllDownloadsDialog) },
			properties = properties
		) {
			// The Dialog window supplies no surface here, so this column draws the container
			// itself. The clip comes before the background so the surface color gets the 24dp
			// rounded corners.
			Column(
				modifier = modifier
					.clip(shape)
					.background(containerColor)
					.padding(contentPadding),
				verticalArrangement = Arrangement.spacedBy(16.dp)
			) {
				Text(
					text = message,
					modifier = Modifier.fillMaxWidth(),
					style = messageStyle
				)
				// SpaceBetween puts the dismiss button at the start edge and the confirm button at
				// the end edge.
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					TextButton(onClick = { onAction(DownloadsAction.DismissCancelAllDownloadsDialog) }) {
						Text(text = dismissText, style = dismissStyle)
					}
					// Confirm emits CancelAllDownloads only. The dialog closes only if the caller
					// also sets isVisible to false.
					TextButton(onClick = { onAction(DownloadsAction.CancelAllDownloads) }) {
						Text(text = confirmText, style = confirmStyle)
					}
				}
			}
		}
	}
}

/**
 * Confirmation dialog for cancelling a single download.
 *
 * @param downloadId Download to cancel (null = dialog hidden).
 */
@Composable
fun CancelDownloadDialog(
	downloadId: Int?,
	modifier: Modifier = Modifier,
	properties: DialogProperties = DialogProperties(dismissOnBackPress = true),
	shape: Shape = RoundedCornerShape(24.dp),
	containerColor: Color = MaterialTheme.colorScheme.surface,
	contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
	message: String = stringResource(R.string.downloads_cancel_download_dialog_message),
	messageStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.primary,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		lineHeight = 20.sp
	),
	dismissText: String = stringResource(R.string.core_content_description_back),
	dismissStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onSurfaceVariant,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		lineHeight = 20.sp
	),
	confirmText: String = stringResource(R.string.downloads_cancel_download_dialog_btn_cancel),
	confirmStyle: TextStyle = LocalTextStyle.current.copy(
		color = ColorAccent,
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		lineHeight = 20.sp
	),
	onAction: (DownloadsAction) -> Unit
) {
	// downloadId serves both as the visibility flag and as the payload. Null hides the dialog; a
	// value shows it and is the id sent on confirm. For example, with id 7 the confirm button
	// emits CancelDownload(7).
	if (downloadId != null) {
		Dialog(
			onDismissRequest = { onAction(DownloadsAction.DismissCancelDownloadDialog) },
			properties = properties
		) {
			Column(
				modifier = modifier
					.clip(shape)
					.background(containerColor)
					.padding(contentPadding),
				verticalArrangement = Arrangement.spacedBy(16.dp)
			) {
				Text(
					text = message,
					modifier = Modifier.fillMaxWidth(),
					style = messageStyle
				)
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween
				) {
					TextButton(onClick = { onAction(DownloadsAction.DismissCancelDownloadDialog) }) {
						Text(text = dismissText, style = dismissStyle)
					}
					// downloadId is a parameter, so the smart cast to Int holds inside this
					// lambda, and the click sends the id that was current at composition.
					TextButton(onClick = { onAction(DownloadsAction.CancelDownload(downloadId)) }) {
						Text(text = confirmText, style = confirmStyle)
					}
				}
			}
		}
	}
}

// -----------------------------------------------------------------------------
// CARTOON POSTER
// -----------------------------------------------------------------------------

/**
 * Cartoon poster loaded from the network, with a placeholder on error.
 */
@Composable
fun CartoonPosterImage(
	posterUrl: String?,
	title: String?,
	modifier: Modifier,
	placeholder: Painter = painterResource(R.drawable.ic_core_placeholder_poster_movie)
) {
	// The possibly null URL is handed to Coil as the model. A spinner shows while the image loads,
	// and the cropped placeholder shows if loading fails. Both use the title as their content
	// description.
	SubcomposeAsyncImage(
		model = posterUrl,
		contentDescription = title,
		modifier = modifier.fillMaxSize(),
		loading = { CircularProgressIndicator() },
		error = {
			Image(
				painter = placeholder,
				contentDescription = title,
				modifier = Modifier.fillMaxSize(),
				contentScale = ContentScale.Crop
			)
		}
	)
}

/**
 * Cartoon poster with the subtitle badge laid over it.
 */
@Composable
fun CartoonPoster(
	cartoon: DownloadHistoryCartoon,
	modifier: Modifier = Modifier,
	shape: Shape
) {
	// The state is created again whenever a different cartoon is passed.
	val hasSubtitle = remember(cartoon) { derivedStateOf { cartoon.hasSubtitle } }

	// The poster ref fills the parent on both axes. The badge is pinned 4dp from the top and end
	// edges and set to Gone when there are no subtitles. The 5:3 aspect ratio fixes the height
	// from the width; for example, 300dp wide gives 180dp tall. The shadow (4dp radius, 2dp down,
	// 32% black) comes before the clip so it is not cut off.
	ConstraintLayout(
		constraintSet = ConstraintSet {
			val poster = createRefFor("poster")
			val subtitleBadge = createRefFor("subtitleBadge")

			constrain(poster) {
				width = Dimension.fillToConstraints
				height = Dimension.fillToConstraints
				centerTo(parent)
			}
			constrain(subtitleBadge) {
				top.linkTo(parent.top, margin = 4.dp)
				end.linkTo(parent.end, margin = 4.dp)
				// Gone drops the badge from layout. The badge is also left out of composition in
				// the content block below, so both checks read the same hasSubtitle state.
				visibility = if (hasSubtitle.value) Visibility.Visible else Visibility.Gone
			}
		},
		modifier = modifier
			.fillMaxWidth()
			.aspectRatio(5f / 3f)
			.dropShadow(
				shape,
				Shadow(radius = 4.dp, color = ColorBlack, offset = DpOffset(0.dp, 2.dp), alpha = 0.32f)
			)
			.clip(shape)
	) {
		// The layoutId strings must match the names given to createRefFor. A child with an
		// unmatched id gets no constraints from this set.
		CartoonPosterImage(
			posterUrl = cartoon.posterUrl,
			title = cartoon.title,
			modifier = Modifier.layoutId("poster")
		)
		if (hasSubtitle.value) {
			CartoonSubtitleCard(modifier = Modifier.layoutId("subtitleBadge"))
		}
	}
}

// -----------------------------------------------------------------------------
// OVERLAY LABEL
// -----------------------------------------------------------------------------

/**
 * Small label on a translucent background, cut with ellipsis.
 */
@Composable
fun OverlayLabel(
	text: String?,
	modifier: Modifier,
	shape: Shape = RoundedCornerShape(topStart = 4.dp),
	containerColor: Color = ColorWhite.copy(alpha = 0.9f),
	contentPadding: PaddingValues = PaddingValues(4.dp),
	style: TextStyle = LocalTextStyle.current.copy(
		color = ColorBlack,
		fontSize = 10.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		textDirection = TextDirection.Content,
		lineHeight = 10.sp
	),
	maxLines: Int = 1,
	overflow: TextOverflow = TextOverflow.Ellipsis
) {
	// The rectangle background is cut by the earlier clip, so with the default shape only the
	// top-start corner is rounded. A null text becomes an empty string, so the padded, tinted box
	// still appears.
	Box(
		modifier = modifier
			.clip(shape)
			.background(containerColor, RectangleShape)
			.padding(contentPadding),
		contentAlignment = Alignment.Center
	) {
		Text(
			text = text ?: "",
			overflow = overflow,
			maxLines = maxLines,
			style = style
		)
	}
}

// -----------------------------------------------------------------------------
// HISTORY FILTER TABS
// -----------------------------------------------------------------------------

/**
 * Shows the history filter tabs on the history page when there is more than one tab.
 */
@Composable
fun AnimatedHistoryFilterTabRow(
	selectedPage: Int,
	isHistoryFilterHidden: Boolean,
	tabs: List<TabItem>?,
	selectedTab: Pair<Int, TabItem>?,
	modifier: Modifier = Modifier,
	enter: EnterTransition = fadeIn() + expandVertically(),
	exit: ExitTransition = shrinkVertically() + fadeOut(),
	onTabClick: (Pair<Int, TabItem>) -> Unit
) {
	// The row is visible only on page 1, when the filter is not hidden, and when there are at
	// least two filter tabs. For example, a single filter tab keeps it hidden, because the added
	// "all" tab would make just two choices. The isNullOrEmpty check also smart-casts tabs so size
	// can be read.
	AnimatedVisibility(
		visible = selectedPage == 1 && !isHistoryFilterHidden && !tabs.isNullOrEmpty() && tabs.size > 1,
		modifier = modifier.fillMaxWidth(),
		enter = enter,
		exit = exit
	) {
		// orEmpty keeps the argument non-null. AnimatedVisibility keeps its content composed
		// during the exit animation, after the visible condition has already turned false.
		HistoryFilterTabRow(
			tabs = tabs.orEmpty(),
			selectedTab = selectedTab,
			onTabClick = onTabClick
		)
	}
}

/**
 * History filter tabs, led by an "all" tab.
 *
 * Turns scrollable once there are five tabs or more.
 */
@Composable
fun HistoryFilterTabRow(
	tabs: List<TabItem>,
	selectedTab: Pair<Int, TabItem>?,
	modifier: Modifier = Modifier,
	allTab: TabItem = TabItem("", stringResource(R.string.downloads_watch_and_download_history_tab_item_all)),
	containerColor: Color = MaterialTheme.colorScheme.surface,
	contentColor: Color = ColorAccent,
	selectedContentColor: Color = contentColor,
	unselectedContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
	indicatorColor: Color = selectedContentColor,
	dividerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
	textStyle: TextStyle = LocalTextStyle.current.copy(
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		lineHeight = 20.sp
	),
	maxLines: Int = 1,
	onTabClick: (Pair<Int, TabItem>) -> Unit
) {
	// The "all" tab is always placed at index 0, so each caller-provided tab sits one index higher
	// in allTabs than in tabs. The list is rebuilt only when tabs changes.
	val allTabs = remember(tabs) { mutableStateOf(listOf(allTab) + tabs) }
	// This local index starts from the caller's selection, or 0 ("all") when selectedTab is null.
	// It is reset whenever a different selectedTab arrives and is overwritten locally on click.
	val selectedTabIndex = remember(selectedTab) { mutableIntStateOf(selectedTab?.first ?: 0) }

	// The row scrolls once "all" plus the filter tabs reach five. For example, four filter tabs
	// give five entries and a scrollable row, while three give four and a fixed row. The indicator
	// and the selected flags read the same local index, so both move together as soon as a tab is
	// tapped.
	ThemedTabRow(
		isScrollable = allTabs.value.size >= 5,
		selectedTabIndex = selectedTabIndex.intValue,
		containerColor = containerColor,
		contentColor = contentColor,
		modifier = modifier.fillMaxWidth(),
		indicator = {
			TabRowDefaults.SecondaryIndicator(
				modifier = Modifier.tabIndicatorOffset(selectedTabIndex.intValue),
				color = indicatorColor
			)
		},
		divider = { HorizontalDivider(color = dividerColor) },
		tabs = {
			allTabs.value.forEachIndexed { index, tab ->
				Tab(
					selected = selectedTabIndex.intValue == index,
					onClick = {
						selectedTabIndex.intValue = index
						onTabClick(index to tab)
					},
					selectedContentColor = selectedContentColor,
					unselectedContentColor = unselectedContentColor,
					text = {
						Text(
							text = tab.title,
							maxLines = maxLines,
							style = textStyle
						)
					}
				)
			}
		}
	)
}

// -----------------------------------------------------------------------------
// DOWNLOAD ACTION BUTTON
// -----------------------------------------------------------------------------

/**
 * Round icon button used by the download item controls.
 */
@Composable
fun DownloadActionButton(
	icon: Painter,
	contentDescription: String,
	modifier: Modifier = Modifier,
	size: Dp = 32.dp,
	contentPadding: PaddingValues = PaddingValues(6.dp),
	shape: Shape = CircleShape,
	onClick: () -> Unit
) {
	// With the 32dp default size and 6dp padding, the icon gets a 20dp square. The clip comes
	// before clickable, so the default ripple is circular.
	Box(
		modifier = modifier
			.size(size)
			.clip(shape)
			.clickable(role = Role.Button, onClick = onClick)
			.padding(contentPadding),
		contentAlignment = Alignment.Center
	) {
		// Image draws the painter untinted, unlike Icon, so the drawable's own colors show.
		Image(
			painter = icon,
			contentDescription = contentDescription,
			modifier = Modifier.fillMaxSize()
		)
	}
}

// -----------------------------------------------------------------------------
// DOWNLOAD FILE TYPE ICON
// -----------------------------------------------------------------------------

/**
 * Icon of a downloaded file's type.
 */
@Composable
fun DownloadFileTypeIcon(
	fileType: DownloadType,
	modifier: Modifier = Modifier,
	size: Dp = 32.dp
) {
	// The drawable and the spoken name both come from the DownloadType entry, so every type must
	// provide both resources.
	Image(
		painter = painterResource(fileType.iconRes),
		contentDescription = stringResource(fileType.nameRes),
		modifier = modifier.size(size)
	)
}

// -----------------------------------------------------------------------------
// CARTOON CARD
// -----------------------------------------------------------------------------

/**
 * Clickable cartoon card, always laid out left to right.
 */
@Composable
fun CartoonCard(
	cartoon: DownloadHistoryCartoon,
	modifier: Modifier = Modifier,
	shape: Shape = RoundedCornerShape(4.dp),
	contentPadding: PaddingValues = PaddingValues(4.dp),
	onClick: () -> Unit
) {
	// Left-to-right is forced for everything inside, so the badge anchored to the poster's end
	// stays on the right even in right-to-left locales.
	CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
		Column(
			modifier = modifier
				.clip(shape)
				.clickable(onClick = onClick)
				.padding(contentPadding),
			verticalArrangement = Arrangement.spacedBy(4.dp)
		) {
			// The column holds only the poster, so its 4dp spacing has no visible effect; the
			// whole padded area is the click target.
			CartoonPoster(cartoon = cartoon, shape = shape)
		}
	}
}

// -----------------------------------------------------------------------------
// DOWNLOAD ITEMS
// -----------------------------------------------------------------------------

/**
 * Card of a finished download.
 */
@Composable
fun DownloadHistoryItem(
	downloadFile: DownloadFile,
	modifier: Modifier = Modifier,
	shape: Shape = RoundedCornerShape(12.dp),
	containerColor: Color = ColorWhite,
	contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
	onPlayClick: () -> Unit
) {
	// The type is read once and reused for both the type icon and the action buttons.
	val fileType = downloadFile.type

	Column(
		modifier = modifier
			.dropShadow(shape, Shadow(radius = 24.dp, color = ColorBlack, alpha = 0.16f))
			.clip(shape)
			.background(containerColor, RectangleShape)
			.padding(contentPadding),
		verticalArrangement = Arrangement.spacedBy(4.dp),
		horizontalAlignment = Alignment.Start
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			DownloadFileTypeIcon(fileType = fileType)
			// weight(1f) gives the name and size column the width left after the fixed 32dp icon
			// and the buttons. toFileSizeText returns a UiText, which DownloadFileSizeInfo
			// resolves.
			DownloadFileSizeInfo(
				fileName = downloadFile.fileName,
				fileSize = downloadFile.totalBytes.toFileSizeText(),
				modifier = Modifier.weight(1f)
			)
			DownloadHistoryItemActions(
				fileType = fileType,
				onPlayClick = onPlayClick
			)
		}
		// History cards always show a full bar with the completed label, whatever status the file
		// carries.
		DownloadCompletedStatus()
	}
}

/**
 * Card of a download in the queue.
 */
@Composable
fun DownloadQueueItem(
	downloadFile: DownloadFile,
	modifier: Modifier = Modifier,
	shape: Shape = RoundedCornerShape(12.dp),
	containerColor: Color = ColorWhite,
	contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
	onResumeClick: () -> Unit,
	onPauseClick: () -> Unit,
	onCancelClick: () -> Unit,
	onRetryClick: () -> Unit
) {
	Column(
		modifier = modifier
			.dropShadow(shape, Shadow(radius = 24.dp, color = ColorBlack, alpha = 0.16f))
			.clip(shape)
			.background(containerColor, RectangleShape)
			.padding(contentPadding),
		verticalArrangement = Arrangement.spacedBy(4.dp),
		horizontalAlignment = Alignment.Start
	) {
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			DownloadFileTypeIcon(fileType = downloadFile.type)
			// Both byte counts are passed raw. DownloadFileProgressInfo omits the "downloaded of
			// total" text when totalBytes is -1.
			DownloadFileProgressInfo(
				fileName = downloadFile.fileName,
				downloadedBytes = downloadFile.downloadedBytes,
				totalBytes = downloadFile.totalBytes,
				modifier = Modifier.weight(1f)
			)
			// Only status is needed for the buttons; each callback was already bound to this file
			// by the caller.
			DownloadQueueItemActions(
				status = downloadFile.status,
				onResumeClick = onResumeClick,
				onPauseClick = onPauseClick,
				onCancelClick = onCancelClick,
				onRetryClick = onRetryClick
			)
		}
		// downloadedPercentage is passed as a 0–100 percent; DownloadProgressStatus divides it by
		// 100 for the bar.
		DownloadProgressStatus(
			status = downloadFile.status,
			progress = downloadFile.downloadedPercentage
		)
	}
}

// -----------------------------------------------------------------------------
// DOWNLOADS QUEUE SCREEN
// -----------------------------------------------------------------------------

/**
 * Downloads queue page, covered by a loading indicator while work is in progress.
 */
@Composable
fun DownloadsQueueScreen(
	state: DownloadsState,
	downloads: List<DownloadFile>?,
	isAllPaused: Boolean?,
	contentPadding: PaddingValues = PaddingValues(20.dp),
	onAction: (DownloadsAction) -> Unit
) {
	LoadingContent(
		isLoading = state.isLoading || state.isActionInProgress,
		content = {
			LazyColumn(
				modifier = Modifier.fillMaxSize(),
				contentPadding = contentPadding,
				verticalArrangement = Arrangement.spacedBy(12.dp)
			) {
				item {
					// The controls row is the first lazy item, so it scrolls away with the list. A
					// null isAllPaused counts as false, so the button then offers "pause all".
					DownloadsQueueControls(
						isAllPaused = isAllPaused == true,
						onAction = onAction
					)
				}
				// A null list shows only the controls row. Each callback wraps this row's
				// DownloadFile in its action. Cancel opens the confirmation dialog instead of
				// cancelling right away.
				items(downloads.orEmpty()) { downloadFile ->
					DownloadQueueItem(
						downloadFile = downloadFile,
						onResumeClick = { onAction(DownloadsAction.ResumeDownload(downloadFile)) },
						onPauseClick = { onAction(DownloadsAction.PauseDownload(downloadFile)) },
						onCancelClick = { onAction(DownloadsAction.ShowCancelDownloadDialog(downloadFile)) },
						onRetryClick = { onAction(DownloadsAction.RetryDownload(downloadFile)) }
					)
				}
			}
		}
	)
}

// -----------------------------------------------------------------------------
// DOWNLOAD STATUS ROWS
// -----------------------------------------------------------------------------

/**
 * Animated progress bar followed by the download status text.
 *
 * @param progress Download progress in percent.
 */
@Composable
fun DownloadProgressStatus(
	status: DownloadStatus,
	progress: Float,
	modifier: Modifier = Modifier,
	style: TextStyle = LocalTextStyle.current.copy(
		color = ColorAccent,
		fontSize = 12.sp,
		fontWeight = FontWeight.Light,
		lineHeight = 12.sp
	)
) {
	// The percent is turned into a fraction and animated over 300ms with linear easing. For
	// example, a jump from 40 to 60 moves the bar from 0.4 to 0.6 smoothly instead of in one step.
	val animatedProgress by animateFloatAsState(
		targetValue = progress / 100f,
		animationSpec = tween(durationMillis = 300, easing = LinearEasing),
		label = "animatedDownloadProgress"
	)

	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		ProgressBar(
			progress = animatedProgress,
			modifier = Modifier.weight(1f)
		)

		// Each known status maps to its own string. Only DOWNLOADING adds an argument: the raw
		// progress rounded to a whole number, so 42.6 is shown as 43. Any status not listed falls
		// to the unknown string.
		val statusText: UiText = when (status) {
			DownloadStatus.NONE -> UiText.StringResource(R.string.downloads_status_pending)
			DownloadStatus.QUEUED -> UiText.StringResource(R.string.downloads_status_queued)
			DownloadStatus.DOWNLOADING -> UiText.StringResource(
				R.string.downloads_status_downloading,
				progress.roundToInt()
			)
			DownloadStatus.PAUSED -> UiText.StringResource(R.string.downloads_status_paused)
			DownloadStatus.COMPLETED -> UiText.StringResource(R.string.downloads_status_completed)
			DownloadStatus.FAILED -> UiText.StringResource(R.string.downloads_status_failed)
			DownloadStatus.ADDED -> UiText.StringResource(R.string.downloads_status_added)
			else -> UiText.StringResource(R.string.downloads_status_unknown)
		}

		// asString resolves the resource during composition, so the text follows the current
		// locale.
		Text(
			text = statusText.asString(),
			style = style
		)
	}
}

/**
 * Full progress bar followed by the completed status text.
 */
@Composable
fun DownloadCompletedStatus(
	text: String = stringResource(R.string.downloads_status_completed),
	modifier: Modifier = Modifier,
	style: TextStyle = LocalTextStyle.current.copy(
		color = ColorAccent,
		fontSize = 8.sp,
		fontWeight = FontWeight.Normal,
		lineHeight = 8.sp
	)
) {
	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// The bar is fixed at 1f (full) with no animation, since the download is already complete.
		ProgressBar(
			progress = 1f,
			modifier = Modifier.weight(1f)
		)
		Text(
			text = text,
			style = style
		)
	}
}

// -----------------------------------------------------------------------------
// DOWNLOADS QUEUE CONTROLS
// -----------------------------------------------------------------------------

/**
 * Queue header with the pause/resume all and cancel all buttons.
 */
@Composable
fun DownloadsQueueControls(
	isAllPaused: Boolean,
	modifier: Modifier = Modifier,
	onAction: (DownloadsAction) -> Unit
) {
	// The header takes weight(1f), so it absorbs the free width and pushes both buttons to the end
	// of the row.
	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		DownloadsQueueHeader(modifier = Modifier.weight(1f))
		PauseResumeAllButton(
			isAllPaused = isAllPaused,
			onAction = onAction
		)
		CancelAllButton(onAction = onAction)
	}
}

// -----------------------------------------------------------------------------
// DOWNLOADS PAGER
// -----------------------------------------------------------------------------

/**
 * Pager holding the downloads queue and history pages.
 *
 * @param isUserScrollEnabled Whether the pages may be swiped.
 */
@Composable
fun DownloadsPager(
	pagerState: PagerState,
	state: DownloadsState,
	downloads: List<DownloadFile>?,
	isUserScrollEnabled: Boolean?,
	isAllPaused: Boolean?,
	modifier: Modifier,
	onAction: (DownloadsAction) -> Unit,
	onNavigateToCartoonScreen: (DownloadFile) -> Unit
) {
	// A null isUserScrollEnabled counts as false, so swiping is off until the caller enables it.
	// Keying each page by its index keeps a page's state tied to its position.
	HorizontalPager(
		state = pagerState,
		modifier = modifier.fillMaxSize(),
		verticalAlignment = Alignment.Top,
		userScrollEnabled = isUserScrollEnabled == true,
		key = { page -> page }
	) { page ->
		when (page) {
			// Page 0 is the queue, and every other page index shows the history page. The history
			// page gets state.historyState rather than the full state.
			0 -> DownloadsQueueScreen(
				state = state,
				downloads = downloads,
				isAllPaused = isAllPaused,
				onAction = onAction
			)
			else -> DownloadsHistoryScreen(
				state = state.historyState,
				onAction = onAction,
				onNavigateToCartoonScreen = onNavigateToCartoonScreen
			)
		}
	}
}

// -----------------------------------------------------------------------------
// DOWNLOADS TABS
// -----------------------------------------------------------------------------

/**
 * Tab row switching the pager between queue and history.
 */
@Composable
fun DownloadsTabRow(
	selectedTabIndex: Int,
	pagerState: PagerState,
	isHistoryFilterHidden: Boolean,
	modifier: Modifier = Modifier,
	containerColor: Color = MaterialTheme.colorScheme.surface,
	contentColor: Color = ColorAccent,
	selectedContentColor: Color = contentColor,
	unselectedContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
	indicatorColor: Color = contentColor,
	dividerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
	textStyle: TextStyle = LocalTextStyle.current.copy(
		fontSize = 14.sp,
		fontWeight = FontWeight.SemiBold,
		textAlign = TextAlign.Center,
		lineHeight = 20.sp
	),
	maxLines: Int = 1
) {
	// The scope is tied to this composable, so a running page animation is cancelled if the row
	// leaves composition.
	val coroutineScope = rememberCoroutineScope()

	// The selected index comes only from the caller. A click merely starts the pager scroll, and
	// the indicator moves once the caller passes the new page back. Each tab's index is used
	// directly as a pager page, so the order of DownloadsTab entries must match the pager: 0 is
	// the queue and the rest are history.
	PrimaryTabRow(
		selectedTabIndex = selectedTabIndex,
		modifier = modifier.fillMaxWidth(),
		containerColor = containerColor,
		contentColor = contentColor,
		indicator = {
			TabRowDefaults.PrimaryIndicator(
				modifier = Modifier.tabIndicatorOffset(selectedTabIndex),
				color = indicatorColor
			)
		},
		divider = {
			if (isHistoryFilterHidden) {
				// The divider shows only while the filter row is hidden; otherwise the filter row
				// below draws its own divider.
				HorizontalDivider(color = dividerColor)
			}
		},
		tabs = {
			DownloadsTab.entries.forEachIndexed { index, tab ->
				Tab(
					selected = selectedTabIndex == index,
					onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
					selectedContentColor = selectedContentColor,
					unselectedContentColor = unselectedContentColor,
					text = {
						Text(
							text = stringResource(tab.titleRes),
							maxLines = maxLines,
							style = textStyle
						)
					}
				)
			}
		}
	)
}

/**
 * Downloads tabs with the history filter tabs underneath.
 *
 * @param isTabsVisible Whether the tabs are shown.
 */
@Composable
fun DownloadsTabs(
	selectedPage: Int,
	pagerState: PagerState,
	isTabsVisible: Boolean?,
	isHistoryFilterHidden: Boolean,
	historyTabs: List<TabItem>?,
	selectedHistoryTab: Pair<Int, TabItem>?,
	modifier: Modifier = Modifier,
	enter: EnterTransition = fadeIn() + expandVertically(),
	exit: ExitTransition = shrinkVertically() + fadeOut(),
	onAction: (DownloadsAction) -> Unit
) {
	// A null isTabsVisible hides both rows. The caller's modifier goes to the inner column, while
	// the animated container always fills the width.
	AnimatedVisibility(
		visible = isTabsVisible == true,
		modifier = Modifier.fillMaxWidth(),
		enter = enter,
		exit = exit
	) {
		Column(modifier = modifier) {
			// Both rows get the same selectedPage, so the main tab and the filter row's visibility
			// stay in step with the pager.
			DownloadsTabRow(
				selectedTabIndex = selectedPage,
				pagerState = pagerState,
				isHistoryFilterHidden = isHistoryFilterHidden
			)
			// The filter row reports its tab pair, index in the combined list with "all" at 0,
			// wrapped in SelectHistoryTab.
			AnimatedHistoryFilterTabRow(
				selectedPage = selectedPage,
				isHistoryFilterHidden = isHistoryFilterHidden,
				tabs = historyTabs,
				selectedTab = selectedHistoryTab,
				onTabClick = { onAction(DownloadsAction.SelectHistoryTab(it)) }
			)
		}
	}
}

// -----------------------------------------------------------------------------
// EMPTY STATE
// -----------------------------------------------------------------------------

/**
 * Animation and message shown when there are no downloads.
 */
@Composable
fun DownloadsEmptyState(
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues = PaddingValues(16.dp),
	iterations: Int = LottieConstants.IterateForever,
	speed: Float = 1f,
	message: String = stringResource(R.string.downloads_error_empty_downloads),
	style: TextStyle = LocalTextStyle.current.copy(
		color = ColorBlack,
		fontSize = 16.sp,
		fontWeight = FontWeight.SemiBold,
		lineHeight = 24.sp
	)
) {
	// The composition is parsed from the raw resource and is null until it is ready. The 175dp
	// height keeps the layout from jumping meanwhile.
	val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_downloads_empty))

	Column(
		modifier = modifier
			.fillMaxSize()
			.padding(contentPadding),
		verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The animation loops forever by default; speed scales its playback rate, so 1f plays it
		// at normal pace.
		LottieAnimation(
			composition = composition,
			modifier = Modifier.height(175.dp),
			speed = speed,
			iterations = iterations
		)
		Text(
			text = message,
			style = style
		)
	}
}

// -----------------------------------------------------------------------------
// DOWNLOAD FILE INFO
// -----------------------------------------------------------------------------

/**
 * File name with the downloaded and total size underneath.
 *
 * @param totalBytes Total size, -1 when unknown (no progress text then).
 */
@Composable
fun DownloadFileProgressInfo(
	fileName: String,
	downloadedBytes: Long,
	totalBytes: Long,
	modifier: Modifier,
	style: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onBackground,
		fontSize = 14.sp,
		fontWeight = FontWeight.Bold,
		lineHeight = 14.sp
	),
	maxLines: Int = 1,
	progressText: String? = if (totalBytes != -1L) {
		// This default is computed from the other parameters. With totalBytes of 2,000,000 and
		// 500,000 downloaded, both are formatted as sizes and placed into the progress string. A
		// total of -1 yields null.
		stringResource(
			R.string.downloads_queue_download_progress,
			downloadedBytes.toFileSizeText().asString(),
			totalBytes.toFileSizeText().asString()
		)
	} else {
		null
	},
	progressStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onBackground,
		fontSize = 10.sp,
		fontWeight = FontWeight.Normal,
		lineHeight = 10.sp
	),
	progressMaxLines: Int = 1
) {
	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.Start
	) {
		// Left-to-right is forced only on the file name, so names with Latin characters lay out
		// correctly in right-to-left locales. The progress text below keeps the caller's
		// direction.
		CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
			Text(
				text = fileName,
				modifier = Modifier.fillMaxWidth().basicMarquee(),
				maxLines = maxLines,
				style = style
			)
		}
		// A null progress text becomes an empty string, so the second line still reserves its
		// space and the name does not shift when the total becomes known.
		Text(
			text = progressText ?: "",
			modifier = Modifier.fillMaxWidth().basicMarquee(),
			maxLines = progressMaxLines,
			style = progressStyle
		)
	}
}

/**
 * File name with the file size underneath.
 */
@Composable
fun DownloadFileSizeInfo(
	fileName: String,
	fileSize: UiText,
	modifier: Modifier,
	style: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onBackground,
		fontSize = 14.sp,
		fontWeight = FontWeight.Bold,
		lineHeight = 14.sp
	),
	maxLines: Int = 1,
	sizeStyle: TextStyle = LocalTextStyle.current.copy(
		color = MaterialTheme.colorScheme.onBackground,
		fontSize = 10.sp,
		fontWeight = FontWeight.Normal,
		lineHeight = 10.sp
	),
	sizeMaxLines: Int = 1
) {
	Column(
		modifier = modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.Start
	) {
		// The file name is forced left-to-right, like in DownloadFileProgressInfo. basicMarquee
		// scrolls it only when it overflows the single line.
		CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
			Text(
				text = fileName,
				modifier = Modifier.fillMaxWidth().basicMarquee(),
				maxLines = maxLines,
				style = style
			)
		}
		// The size UiText is resolved here, during composition. It follows the caller's layout
		// direction, unlike the name above.
		Text(
			text = fileSize.asString(),
			modifier = Modifier.fillMaxWidth().basicMarquee(),
			maxLines = sizeMaxLines,
			style = sizeStyle
		)
	}
}
