/*
 * Shows the user's notifications in a Compose screen driven by NotificationsViewModel. The view
 * model's uiState feeds a top bar and a paged list, and every user action goes back to it through
 * dispatch. One-off events from its errorEvent flow are collected once per view model; each one
 * either reloads the UserViewModel's config or shows a snackbar. Tapping an item marks it read and
 * opens its link, and reaching the last item asks for the next page.
 */
package app.ui5

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.UserViewModel
import app.compose2.HomeErrorState
import app.di.AppViewModelFactory
import app.event.ShowLongSnackbar
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.launch
import notification.Notification
import notifications2.AllNotificationsMarkedAsRead
import notifications2.ClearAllAction
import notifications2.MarkNotificationAsRead
import notifications2.NotificationAction
import notifications2.NotificationsViewModel
import notifications2.RetryAction
import notifications2.ScreenOpenedAction
import notifications3.NotificationsState

/**
 * The notifications screen (moved out of r3/ScreenComponentsKt.kt). Marking all read reloads the
 * user's config, so the dashboard's unread count follows; other events show in the snackbar.
 */
@Composable
fun showSettingsScreen(
    userViewModel: UserViewModel,
    viewModel: NotificationsViewModel = viewModel(factory = AppViewModelFactory)
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Collected with the lifecycle, so state updates stop reaching the screen while it is below
    // the started state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so collection starts once and restarts only if a different view
    // model is passed in.
    LaunchedEffect(viewModel) {
        viewModel.errorEvent.collect { event ->
            when (event) {
                AllNotificationsMarkedAsRead -> userViewModel.loadConfig()
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine instead of blocking event collection.
                is ShowLongSnackbar -> coroutineScope.launch {
                    snackbarHostState.showSnackbar(message = event.message.asString(context))
                }
            }
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            NotificationsTopBar(
                uiState = uiState,
                onAction = viewModel::dispatch
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->
            NotificationsContent(
                uiState = uiState,
                innerPadding = innerPadding,
                onAction = viewModel::dispatch
            )
        }
    )
}

/** The title and the mark-all-as-read button, enabled while some notification is unread. */
@Composable
fun NotificationsTopBar(uiState: NotificationsState, onAction: (NotificationAction) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.notifications_title),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
        )
        // All three conditions must hold: the state allows it, no mark-all request is running, and
        // at least one loaded notification is unread. A null list counts as having no unread
        // items, so the button stays disabled until a list exists.
        TextButton(
            enabled = uiState.isMarkAllAsReadButtonEnabled && !uiState.isMarkAllAsReadLoading &&
                uiState.notifications.orEmpty().any { !it.isRead },
            onClick = { onAction(ClearAllAction) },
        ) {
            Text(stringResource(R.string.notifications_btn_mark_all_as_read))
        }
    }
}

/** The list page by page; reaching its end loads the next page. */
@Composable
fun NotificationsContent(
    uiState: NotificationsState,
    innerPadding: PaddingValues,
    onAction: (NotificationAction) -> Unit,
) {
    val context = LocalContext.current
    val notifications = uiState.notifications
    Box(modifier = Modifier.fillMaxSize().padding(innerPadding), contentAlignment = Alignment.Center) {
        // The order of these branches matters. The spinner shows only before any list exists, and
        // the offline error wins even over an already loaded list. With no list, no loading and no
        // message, the box stays empty. Example: notifications null, isFirstPageLoading false,
        // offline flag false and firstPageErrorMessage null put nothing on screen.
        when {
            notifications == null && uiState.isFirstPageLoading -> CircularProgressIndicator()
            uiState.isFirstPageOfflineErrorVisible -> HomeErrorState(
                message = stringResource(R.string.error_network_connection_unavailable),
                onRetry = { onAction(RetryAction) },
            )
            notifications == null -> uiState.firstPageErrorMessage?.let { Text(it.asString()) }
            // A loaded list with no items shows the empty message instead of an empty column.
            notifications.isEmpty() -> Text(stringResource(R.string.notifications_error_empty_notifications))
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(16.dp),
            ) {
                // The key joins the index and the id, so the same id appearing twice in the list,
                // such as across pages, still gives unique keys, which LazyColumn requires.
                itemsIndexed(notifications, key = { index, it -> "$index-${it.id}" }) { index, notification ->
                    if (index == notifications.lastIndex && !uiState.isEndReached && !uiState.isPageLoading) {
                        // Runs only when the last item is composed, the end is not reached and no
                        // page is loading. Keying on the list size makes it fire once per list
                        // length, so each new page re-arms it for the new last item.
                        LaunchedEffect(notifications.size) { onAction(ScreenOpenedAction) }
                    }
                    NotificationItem(notification) {
                        // Tapping marks it read and opens its link, when it has one.
                        if (!notification.isRead) onAction(MarkNotificationAsRead(notification.id))
                        // A null or blank link opens nothing. The new-task flag allows starting
                        // from a context that is not an activity, and runCatching drops any
                        // failure to start, such as no app handling the link.
                        notification.contentUrl?.takeIf { it.isNotBlank() }?.let { url ->
                            runCatching {
                                context.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/** One notification; an unread one carries a dot. */
@Composable
fun NotificationItem(notification: Notification, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = notification.content, modifier = Modifier.weight(1f))
        // While marking the item read is in progress, a small spinner takes the dot's place; a
        // read item shows neither.
        if (notification.isMarkAsReadLoading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else if (!notification.isRead) {
            Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
        }
    }
}
