/*
 * Draws the cartoon details screen from CartoonViewModel.cartoonState. It sends every user action
 * back through viewModel.onAction. Play, download and season download send effects that carry the
 * login flag, the daily limit and the profile's subscription fields, so the ViewModel can decide.
 * Playback goes on only when the ViewModel sends the file on playRequests. Below the main content
 * sit the login-required dialog, one shared dialog for a refused download, and the season download
 * dialog, all driven by state flags.
 */
package app.cartoon.ui

import app.cartoon.PlayMovieFile
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cartoon.CartoonViewModel
import app.cartoon.ReplyCommentBodyChanged
import app.cartoon.ReplyCommentUserAnswerChanged
import app.cartoon.ReplyToComment
import app.cartoon.UiEffect
import app.cartoon.DownloadCartoonFile
import app.cartoon.CheckDownloadSeasonRequirements
import app.cartoon.state.CartoonAction
import app.cartoon.state.CartoonCommentsState
import app.cartoon.state.CommentState
import app.catalog.CartoonFile
import app.state.UserState
import cartoon.details.CartoonDetails
import cartoon.details.Comment
import cartoon.details.GroupedSeasonFiles
import coil3.compose.AsyncImage
import com.gartafen.dozabanesho.R

/**
 * The cartoon details screen (moved out of kd/AppUtils.kt CartoonScreen, in source form): the
 * poster, title, like and bookmark, info rows, description, the seasons and their files (a movie's
 * files under it), and the comments with their replies. A like or bookmark while logged out opens
 * the login required dialog, whose buttons lead to login and register.
 */
@Composable
fun CartoonScreen(
    viewModel: CartoonViewModel,
    userState: UserState,
    onNavigateUp: () -> Unit,
    onNavigateToLoginScreen: () -> Unit,
    onNavigateToRegisterScreen: () -> Unit,
    onNavigateToVideoPlayerScreen: (CartoonDetails, CartoonFile) -> Unit,
    isDailyLimitReached: Boolean? = null,
) {
    // Collection pauses below STARTED, so state changes while the app is in the background are not
    // drawn.
    val state by viewModel.cartoonState.collectAsStateWithLifecycle()
    // Details that are present win over the loading flag and the error, so a reload or a later
    // error never hides content already shown.
    val details = state.cartoonDetails
    val onAction = viewModel::onAction
    // A file the checks let play was handed to the player's store: the player opens on it.
    LaunchedEffect(viewModel) {
        // Keyed on the ViewModel, so the collector runs once per ViewModel and is not restarted on
        // recomposition. state is read when a file arrives, and a file that arrives before details
        // are loaded is dropped.
        viewModel.playRequests.collect { file -> state.cartoonDetails?.let { onNavigateToVideoPlayerScreen(it, file) } }
    }
    Column(Modifier.fillMaxSize()) {
        IconButton(onClick = onNavigateUp) {
            Icon(painterResource(R.drawable.ic_core_back), contentDescription = stringResource(R.string.core_content_description_back))
        }
        when {
            details != null -> {
                // With no profile, both subscription values are sent as null and the ViewModel
                // decides on those.
                val profile = userState.userProfile
                CartoonDetailsList(details, userState.isUserLoggedIn, state.cartoonCommentsState, onAction, { _, file ->
                    onAction(PlayMovieFile(isDailyLimitReached, userState.isUserLoggedIn, profile?.subscriptionExpiryDate, profile?.subscriptionWatchTimeInSeconds, file))
                }, { file ->
                    onAction(DownloadCartoonFile(isDailyLimitReached, userState.isUserLoggedIn, profile?.subscriptionExpiryDate, profile?.subscriptionWatchTimeInSeconds, file))
                }) { season ->
                    onAction(CheckDownloadSeasonRequirements(isDailyLimitReached, userState.isUserLoggedIn, profile?.subscriptionExpiryDate, profile?.subscriptionWatchTimeInSeconds, season))
                }
            }
            // Loading is checked only when no details exist, and the error text shows only when
            // neither applies.
            state.isLoading -> CircularProgressIndicator()
            else -> state.errorMessage?.let { Text(it.asString()) }
        }
    }
    // Login and register only navigate. Only a dismiss sends DismissLoginRequiredDialog to clear
    // the message.
    state.loginRequiredDialogMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { onAction(CartoonAction.DismissLoginRequiredDialog) },
            text = { Text(message.asString()) },
            confirmButton = { TextButton(onClick = onNavigateToLoginScreen) { Text(stringResource(R.string.login_btn_login)) } },
            dismissButton = { TextButton(onClick = onNavigateToRegisterScreen) { Text(stringResource(R.string.register_btn_register)) } },
        )
    }
    // A refused or failed download tells why.
    val downloadRefusal = when {
        // Only the first true flag shows, in this order: daily limit, battery optimisation,
        // storage permission, then subscription or error.
        state.isDailyLimitReachedDialogVisible -> stringResource(R.string.video_player_daily_limit_reached_message)
        state.isBatteryOptimizationPermissionDialogVisible -> stringResource(R.string.permissions_battery_optimization_message)
        state.isPermissionDialogVisible -> stringResource(R.string.permissions_write_external_storage_error_declined)
        else -> (state.subscriptionRequiredDialogMessage ?: state.errorMessage.takeIf { details != null })?.asString()
    }
    // The OK button and a dismiss both send DismissDownloadDialog, so the ViewModel clears
    // whichever flag caused the dialog.
    downloadRefusal?.let { message ->
        AlertDialog(
            onDismissRequest = { onAction(CartoonAction.DismissDownloadDialog) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = { onAction(CartoonAction.DismissDownloadDialog) }) { Text(stringResource(android.R.string.ok)) } },
        )
    }
    // Drawn on every recomposition; the dialog's own state decides whether anything is visible.
    DownloadSeasonsDialog(state.downloadSeasonDialogState, onAction = onAction)
}

@Composable
private fun CartoonDetailsList(
    cartoon: CartoonDetails,
    isLoggedIn: Boolean?,
    comments: CartoonCommentsState,
    onAction: (UiEffect) -> Unit,
    onPlay: (CartoonDetails, CartoonFile) -> Unit,
    onDownload: (CartoonFile) -> Unit,
    onDownloadSeason: (GroupedSeasonFiles) -> Unit,
) {
    // Entries that are not GroupedSeasonFiles are dropped, so an empty list here means the cartoon
    // is shown as a movie.
    val seasons = cartoon.seriesFiles.filterIsInstance<GroupedSeasonFiles>()
    // Saveable, so the chosen season survives rotation and process restore; it starts at the first
    // season.
    var selectedSeason by rememberSaveable { mutableIntStateOf(0) }
    // getOrNull guards a saved index that no longer exists. For example, index 3 with two seasons
    // gives no episodes rather than a crash.
    val files = (if (seasons.isEmpty()) cartoon.movieFiles else seasons.getOrNull(selectedSeason)?.episodeFiles.orEmpty())
        .filterIsInstance<CartoonFile>()
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            AsyncImage(model = cartoon.posterUrl, contentDescription = cartoon.title, modifier = Modifier.fillMaxWidth())
            Text(cartoon.title, style = MaterialTheme.typography.titleLarge)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Only an explicit true counts as logged in; otherwise a tap opens the login prompt
                // with the like or the bookmark message.
                val onEvent: (Any) -> Unit = { onAction(it as UiEffect) }
                // Disabled while a like request runs, so repeat taps cannot send a second one.
                TextButton(enabled = !cartoon.isLikeLoading, onClick = LoginRequiredAction(isLoggedIn, onEvent, cartoon.isLikedByUser, 1)) {
                    Text(stringResource(if (cartoon.isLikedByUser) R.string.cartoon_btn_unlike else R.string.cartoon_btn_like) +
                        " " + cartoon.likesCount.formattedNumber)
                }
                // Disabled while a bookmark request runs, for the same reason as the like button.
                TextButton(enabled = !cartoon.isBookmarkLoading, onClick = LoginRequiredAction(isLoggedIn, onEvent, cartoon.isBookmarkedByUser, 0)) {
                    Text(stringResource(if (cartoon.isBookmarkedByUser) R.string.cartoon_btn_unbookmark else R.string.cartoon_btn_bookmark))
                }
            }
            // Each info row is the label resource followed by the value, turned into text by
            // string concatenation.
            for ((title, value) in listOf(
                R.string.cartoon_info_company_title to cartoon.productionCompany,
                R.string.cartoon_info_age_limit_title to cartoon.age,
                R.string.cartoon_info_year_title to cartoon.year,
                R.string.cartoon_info_accent_title to cartoon.accent,
                R.string.cartoon_info_categories_title to cartoon.categories,
                R.string.cartoon_info_languages_title to cartoon.languages,
            )) {
                Text(stringResource(title) + ": " + value)
            }
            Text(cartoon.description)
        }
        if (seasons.isNotEmpty()) item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tapping a chip only changes selectedSeason, which recomputes files and the
                // download-all target.
                seasons.forEachIndexed { index, season ->
                    FilterChip(
                        selected = index == selectedSeason,
                        onClick = { selectedSeason = index },
                        label = { Text(season.season?.title.orEmpty()) },
                    )
                }
            }
        }
        items(files) { file ->
            Column {
                Text(file.title, style = MaterialTheme.typography.titleSmall)
                // The duration text is built from the file with the current resources, so it
                // follows the active locale.
                Text(stringResource(R.string.cartoon_files_duration_title) + ": " + CartoonDurationText(file, LocalContext.current.resources, 0).invoke())
                Row {
                    // onPlay receives the cartoon too, but the caller's lambda ignores it and
                    // builds PlayMovieFile from the file alone.
                    TextButton(onClick = { onPlay(cartoon, file) }) { Text(stringResource(R.string.cartoon_files_btn_play)) }
                    TextButton(onClick = { onDownload(file) }) { Text(stringResource(R.string.cartoon_files_btn_download)) }
                }
            }
        }
        // Under the selected season's episodes: all of them at once.
        seasons.getOrNull(selectedSeason)?.let { season ->
            item { TextButton(onClick = { onDownloadSeason(season) }) { Text(stringResource(R.string.cartoon_files_btn_download_all_episodes)) } }
        }
        // Comments that are null or of another type are skipped, so a missing list shows no
        // comments and no error.
        items(comments.comments.orEmpty().filterIsInstance<Comment>()) { comment ->
            Column {
                Text(comment.userFullName, style = MaterialTheme.typography.labelMedium)
                Text(comment.body)
                comment.adminResponse?.let { Text(stringResource(R.string.cartoon_comments_admin_response_name) + ": " + it.body) }
                // Replies show only their body, indented under the comment they belong to.
                comment.repliedComments.forEach { reply -> Text(reply.body, Modifier.padding(start = 24.dp)) }
                // A null login state counts as logged out, so the reply button hides until the
                // state is known to be true.
                if (isLoggedIn == true) TextButton(onClick = { onAction(ReplyToComment(comment.id)) }) {
                    Text(stringResource(R.string.cartoon_comments_btn_reply_comment))
                }
                // The reply form shows under the comment it answers.
                comments.replyCommentState?.takeIf { it.repliedCommentId == comment.id }?.let { reply ->
                    CommentForm(reply, onAction, ::ReplyCommentBodyChanged, ::ReplyCommentUserAnswerChanged,
                        CartoonAction.RegenerateReplyCaptcha, CartoonAction.SubmitReply)
                }
            }
        }
        // The new comment form always comes last, after every comment and its replies.
        item {
            // Only a logged-in user writes.
            if (isLoggedIn == true) CommentForm(comments.newCommentState, onAction, CartoonAction::CommentBodyChanged,
                CartoonAction::UserAnswerChanged, CartoonAction.RegenerateMathCaptcha, CartoonAction.SubmitComment)
            else Text(stringResource(R.string.cartoon_comments_error_login_required))
        }
    }
}

/**
 * One form serves both a new comment and a reply. The passed factories and actions decide which
 * ViewModel actions its fields, captcha button and submit send.
 */
@Composable
private fun CommentForm(
    form: CommentState,
    onAction: (UiEffect) -> Unit,
    bodyChanged: (String) -> UiEffect,
    answerChanged: (String) -> UiEffect,
    newCaptcha: UiEffect,
    submit: UiEffect,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The field shows only the state's text, so each keystroke shows up after the ViewModel
        // has stored it through bodyChanged.
        OutlinedTextField(
            value = form.commentBodyState.value.text,
            onValueChange = { onAction(bodyChanged(it)) },
            label = { Text(stringResource(R.string.cartoon_comments_comment_body_placeholder)) },
            modifier = Modifier.fillMaxWidth(),
        )
        form.commentBodyState.errorText?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Shows the product the user must enter, for example "3 × 4 =", and leaves a side
            // blank when the captcha or that operand is missing.
            Text("${form.mathCaptcha?.firstOperand.orEmpty()} \u00d7 ${form.mathCaptcha?.secondOperand.orEmpty()} =")
            TextButton(onClick = { onAction(newCaptcha) }) {
                Text(stringResource(R.string.cartoon_comments_btn_regenerate_captcha))
            }
        }
        OutlinedTextField(
            value = form.userAnswerState.value.text,
            onValueChange = { onAction(answerChanged(it)) },
            label = { Text(stringResource(R.string.cartoon_comments_captcha_title)) },
            modifier = Modifier.fillMaxWidth(),
        )
        form.userAnswerState.errorText?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
        // Disabled while a submit is loading, so a second tap cannot post the same comment twice.
        TextButton(enabled = !form.isSubmitLoading, onClick = { onAction(submit) }) {
            Text(stringResource(R.string.cartoon_comments_btn_submit_comment))
        }
    }
}
