/*
 * Lays out the children screen and routes its actions to ChildrenViewModel. ChildrenProfileContent
 * collects the view model's state and passes parts of it to the toolbar, the list of ChildCard
 * rows and the two sheets, which all report back through onAction. Adding or editing a child
 * leaves for the form screen through one callback. Failures from two event flows become long
 * snackbars.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.catalog.AppUsageLimit
import app.catalog.Child
import app.children.ChildrenViewModel
import app.children.state.ChildrenProfileState
import app.common.ObserveAsEvents
import app.di.AppViewModelFactory
import app.event.ShowLongSnackbar
import children.ChildrenProfileAction
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.launch
import ui.usagelimit.AppUsageLimitButton

// The children screen (ChildrenProfileScreen destination), moved out of ComposeHelpers.kt (which
// stays out of the build) with its minified calls mended; its toolbar is decompiled in
// app/childprofile2/ChildProfileToolbar.kt. A scaffold with the title, the children list, the
// floating toolbar (add child, app usage limit, child lock) and a snackbar host, and the usage
// limit and child lock sheets.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChildrenProfileContent(
    onNavigateToUpsertChildScreen: (String?) -> Unit,
    viewModel: ChildrenViewModel = viewModel<ChildrenViewModel>(factory = AppViewModelFactory),
) {
    // Collected only while the lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Tied to this composition, so pending snackbar jobs are cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Back from the child form, where a child may have been saved, the list reloads (DismissEvent).
    var isFormOpened by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps the flag in the back stack entry's saved state while the form is on
    // top. On return, the content is composed anew, this effect runs once, sees true and sends
    // DismissEvent. On the first visit the flag is false, so nothing is sent.
    LaunchedEffect(Unit) { if (isFormOpened) viewModel.onAction(ChildrenProfileAction.DismissEvent) }
    // Sets the flag before navigating, both for a new child (null) and for an edit (an id).
    val openForm: (String?) -> Unit = { isFormOpened = true; onNavigateToUpsertChildScreen(it) }

    // The request failures come as long snackbars on these channels.
    val showSnackbar: (Any) -> Unit = { event ->
        if (event is ShowLongSnackbar) {
            // showSnackbar suspends until the snackbar goes away, so each runs in its own job; a
            // later snackbar waits in the host's queue.
            coroutineScope.launch {
                snackbarHostState.showSnackbar(event.message.asString(context), duration = SnackbarDuration.Long)
            }
        }
    }
    // Both flows share the handler, so a navigation event that is not a ShowLongSnackbar does
    // nothing here.
    ObserveAsEvents(viewModel.errorFlow, showSnackbar)
    ObserveAsEvents(viewModel.navigationFlow, showSnackbar)

    Scaffold(
        topBar = {
            Text(
                text = stringResource(R.string.children_profile_title),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.titleMedium,
            )
        },
        bottomBar = {
            ChildrenProfileToolbar(
                isEnabled = !state.isLoading,
                currentAppUsageLimit = state.currentAppUsageLimit,
                isChildLockEnabled = state.isChildLockEnabled,
                onAction = viewModel::onAction,
                onNavigateToUpsertChildScreen = openForm,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The list gets openForm rather than the raw callback, so editing a child also sets
            // the return flag.
            ChildrenList(state, openForm, viewModel::onAction)
        }
    }

    // Placed outside the Scaffold; its visibility comes from state, like the child lock sheet
    // below.
    AppUsageLimitButton(
        isVisible = state.isAppUsageLimitBottomSheetVisible,
        currentAppUsageLimit = state.currentAppUsageLimit,
        onAction = viewModel::onAction,
    )
    // Sheet visibility lives in the view model's state, so hiding a sheet goes through a dismiss
    // action rather than local state.
    ChildLockBottomSheet(state.isChildLockBottomSheetVisible, state.isChildLockEnabled, viewModel::onAction)
}

/** Add child, then the usage limit toggle (on for any limit but UNLIMITED), then the child lock toggle. */
@Composable
fun ChildrenProfileToolbar(
    isEnabled: Boolean,
    currentAppUsageLimit: AppUsageLimit,
    isChildLockEnabled: Boolean,
    onAction: (ChildrenProfileAction) -> Unit,
    onNavigateToUpsertChildScreen: (String?) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Always opens the form for a new child. This is the only control isEnabled reaches; the
        // chips stay active while loading.
        TextButton(onClick = { onNavigateToUpsertChildScreen(null) }, enabled = isEnabled) {
            Text(stringResource(R.string.children_profile_toolbar_btn_add_child))
        }
        // Selected shows whether any limit is set; a tap opens the limit sheet rather than
        // toggling.
        FilterChip(
            selected = currentAppUsageLimit != AppUsageLimit.UNLIMITED,
            onClick = { onAction(ChildrenProfileAction.ShowAppUsageLimitBottomSheet) },
            label = { Text(stringResource(R.string.children_profile_toolbar_btn_app_usage_limit)) },
        )
        // The same goes for child lock: the switch itself is in ChildLockBottomSheet.
        FilterChip(
            selected = isChildLockEnabled,
            onClick = { onAction(ChildrenProfileAction.ShowChildLockBottomSheet) },
            label = { Text(stringResource(R.string.children_profile_toolbar_btn_child_lock)) },
        )
    }
}

/** A progress indicator while the list loads, else one card per child. */
@Composable
fun ChildrenList(
    state: ChildrenProfileState,
    onNavigateToUpsertChildScreen: (String?) -> Unit,
    onAction: (ChildrenProfileAction) -> Unit,
) {
    // Null until the first load delivers a list.
    val children = state.children
    // The full-screen spinner shows only before there is a list; a reload with children present
    // keeps showing them.
    if (state.isLoading && children == null) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are child ids, so each row keeps its state when the list changes, and duplicate ids
        // make LazyColumn throw. If loading ended with no list, nothing is shown.
        items(children.orEmpty(), key = { it.id }) { child ->
            ChildCard(child, onNavigateToUpsertChildScreen, onAction)
        }
    }
}

/** The child's name; set as default (not for the default child), edit and delete. */
@Composable
fun ChildCard(
    child: Child,
    onNavigateToUpsertChildScreen: (String?) -> Unit,
    onAction: (ChildrenProfileAction) -> Unit,
) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(child.fullName, style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The spinner shows next to the buttons, which stay enabled while the request
                // runs.
                if (child.isSetDefaultLoading || child.isDeleteLoading) {
                    CircularProgressIndicator()
                }
                // The default child has no set-as-default button.
                if (!child.isDefault) {
                    TextButton(onClick = { onAction(ChildrenProfileAction.SetDefaultChild(child)) }) {
                        Text(stringResource(R.string.children_profile_btn_set_child_as_default))
                    }
                }
                TextButton(onClick = { onNavigateToUpsertChildScreen(child.id) }) {
                    Text(stringResource(R.string.children_profile_btn_edit_child))
                }
                // Sends DeleteChild at once; this card asks for no confirmation.
                TextButton(onClick = { onAction(ChildrenProfileAction.DeleteChild(child)) }) {
                    Text(stringResource(R.string.children_profile_btn_delete_child))
                }
            }
        }
    }
}

/** The child lock sheet: its title and the lock switch, stored as the user turns it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChildLockBottomSheet(
    isVisible: Boolean,
    isChildLockEnabled: Boolean,
    onAction: (ChildrenProfileAction) -> Unit,
) {
    // Returning early removes the sheet from composition; it comes back only when the state flag
    // turns true.
    if (!isVisible) return
    // Dismissing by swipe, outside tap or back sends an action; the sheet closes only once the
    // state's flag turns false.
    ModalBottomSheet(onDismissRequest = { onAction(ChildrenProfileAction.DismissChildLockBottomSheet) }) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.children_profile_child_lock_sheet_title), style = MaterialTheme.typography.titleMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.children_profile_child_lock_sheet_switch), modifier = Modifier.weight(1f))
                // The switch shows the stored value. A flip sends ConfirmEvent with the new value,
                // and the switch moves only once the state reflects it.
                Switch(
                    checked = isChildLockEnabled,
                    onCheckedChange = { onAction(ChildrenProfileAction.ConfirmEvent(it)) },
                )
            }
        }
    }
}
