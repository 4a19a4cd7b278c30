/*
 * Builds the base screen through an explicit composer. The parameter change bits decide whether
 * the body runs; if it does, the permission and core data view models are resolved. A scope, a
 * snackbar host and two boolean flags are kept in remembered slots. These feed a Scaffold whose
 * content hosts the base graph and the bottom navigation. The user view model's events become
 * snackbars, toasts, cache clearing or navigation, and the app update, logout and permission
 * dialogs are shown. One flag records whether the base graph is hosted; the other drives the
 * bottom bar.
 */
package app.util5

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.account.AppStateViewModel
import app.account.CoreDataViewModel
import app.basestate.BaseState
import app.dashboard.ui.NavItem
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.SignOutCompleted
import app.event.SignOutStarted
import app.navigation.addRootGraph
import app.navigation.screens.HomeScreen
import app.state.CoreDataState
import app.state.UserState
import coil3.SingletonImageLoader
import com.google.android.gms.internal.measurement.a4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.DismissAppUpdate
import permissions.DismissPermissionDialog
import permissions.NotificationPermissionChange
import permissions.PermissionViewModel

// Moved here from CommonHelpers.kt (its companion), which cannot come into the build as a whole.
// The decompiled frame (groups, remember slots, restart scope) is kept; the library calls it made
// through minified names are mended to the real ones: k8.a0_2 = NavHostController, k8.k_2 =
// NavBackStackEntry, bh.c0_2 = AppStateViewModel (the user view model), ql.i_2 =
// PermissionViewModel (state sl.a_2 = BaseState), bh.k_2 = CoreDataViewModel (the app state),
// ha_2 = SnackbarHostState, a7_2.a = Scaffold, qv.h_2.n = collectAsStateWithLifecycle,
// be.t1_2.S = rememberLauncherForActivityResult, f5_2.e = the event collector, ql.g_2 = the
// scaffold content, m0.h0_2 (FontFamilyLoader kind 1) = the bottom bar flag effect, l0_2 kind 8
// (SwitchLambda kind 8) = the event handler.

/**
 * The base screen: hosts the base graph (home, search, downloads, favorites, dashboard) above its
 * bottom navigation, shows snackbars for the user view model's events and asks for the
 * notification permission once.
 */
fun BaseScreen(
    userViewModel: AppStateViewModel,
    rootNavController: NavHostController,
    baseNavController: NavHostController,
    baseViewModel: PermissionViewModel?,
    sharedViewModel: CoreDataViewModel?,
    composer: e1.s_2,
    changed: Int,
) {
    composer.c0(-869517646)
    // Each tracked argument adds one of two bits, depending on composer.h: 4 or 2, 32 or 16, 256
    // or 128, and 0x2400 is always set. For example, with all three false and no extra bits from
    // changed, dirty and 0x2493 is 2+16+128+0x2400 = 9362, so the second argument of the check
    // below is false.
    val dirty = changed or (if (composer.h(userViewModel)) 4 else 2) or
        (if (composer.h(rootNavController)) 32 else 16) or
        (if (composer.h(baseNavController)) 256 else 128) or 0x2400
    val resultBaseViewModel: PermissionViewModel?
    val resultSharedViewModel: CoreDataViewModel?
    if (composer.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.W()
        // When bit 1 of changed is set and composer.B() is false, the view models passed in are
        // kept as they are instead of being looked up.
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            resultBaseViewModel = baseViewModel
            resultSharedViewModel = sharedViewModel
        } else {
            // Both view models are looked up from the current owner, and each lookup reads
            // the owner again. A missing owner throws IllegalStateException.
            val owner = u5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val scope = a4_2.I(owner, composer)
            // Owners that supply default creation extras have them used; every other owner gets
            // CreationExtras.Empty.
            val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
            resultBaseViewModel =
                qy.b_2.y(PermissionViewModel::class, owner, scope, extras, composer) as PermissionViewModel
            val secondOwner = u5.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val secondScope = a4_2.I(secondOwner, composer)
            val secondExtras = if (secondOwner is HasDefaultViewModelProviderFactory) {
                secondOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            resultSharedViewModel =
                qy.b_2.y(CoreDataViewModel::class, secondOwner, secondScope, secondExtras, composer) as CoreDataViewModel
        }
        composer.q()
        // Both view models are non-null here whenever the lookup branch ran; on the kept branch
        // they are whatever the caller passed.
        val viewModel = resultBaseViewModel!!
        val context = composer.j(u2.n0_2.b) as Context
        val empty = e1.n_2.a
        var rememberedScope = composer.O()
        // This is created once and reused on every later pass; no key re-creates it. The
        // snackbar host and both flags below follow the same rule.
        if (rememberedScope == empty) {
            rememberedScope = e1.j.p(composer)
            composer.l0(rememberedScope)
        }
        val coroutineScope = rememberedScope as CoroutineScope
        var rememberedHost = composer.O()
        if (rememberedHost == empty) {
            rememberedHost = SnackbarHostState()
            composer.l0(rememberedHost)
        }
        val snackbarHostState = rememberedHost as SnackbarHostState
        val backStackFlow = baseNavController.currentBackStackEntryFlow
        // Holds the current back stack entry of the base graph, starting at null until the flow
        // emits; its destination drives the bottom bar and the tab selection.
        val currentEntryState = e1.j.m<NavBackStackEntry?>(backStackFlow, null, null, composer, 48, 2)
        val currentEntry = currentEntryState.value
        val currentDestination = currentEntry?.destination
        // The first flag turns true once BaseScreenContent has composed the base graph;
        // handleBaseEvent reads it before navigating to Home.
        var rememberedFirstFlag = composer.O()
        if (rememberedFirstFlag == empty) {
            rememberedFirstFlag = e1.j.A(false)
            composer.l0(rememberedFirstFlag)
        }
        @Suppress("UNCHECKED_CAST")
        val firstFlagState = rememberedFirstFlag as MutableState<Boolean>
        // The second flag holds the bottom bar visibility and is written only by the effect
        // further down.
        var rememberedSecondFlag = composer.O()
        if (rememberedSecondFlag == empty) {
            rememberedSecondFlag = e1.j.A(false)
            composer.l0(rememberedSecondFlag)
        }
        @Suppress("UNCHECKED_CAST")
        val secondFlagState = rememberedSecondFlag as MutableState<Boolean>
        // The three states are collected with lifecycle awareness, so they update only while the
        // screen is at least started.
        val baseState = composer.call { viewModel.state.collectAsStateWithLifecycle() }
        @Suppress("UNCHECKED_CAST")
        val userState = composer.call { (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle() }
        val sharedState = composer.call { resultSharedViewModel!!.dataProvider.collectAsStateWithLifecycle() }
        val viewModelChanged = composer.h(viewModel)
        var onResult = composer.O()
        // This is recreated whenever composer.h(viewModel) reports a change, so the
        // callback always holds the current view model.
        if (viewModelChanged || onResult == empty) {
            // Every result, granted or not, becomes a NotificationPermissionChange action on the
            // permission view model.
            onResult = { isGranted: Boolean -> viewModel.onAction(NotificationPermissionChange(isGranted)) }
            composer.l0(onResult)
        }
        @Suppress("UNCHECKED_CAST")
        val onPermissionResult = onResult as (Boolean) -> Unit
        val launcher = composer.call {
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult)
        }
        // The notification permission is asked for once, on the first pass (Android 13 and later).
        composer.call {
            LaunchedEffect(Unit) {
                // Below Android 13 there is no runtime notification permission, so nothing is
                // launched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        val userStateValue = userState.value
        val sharedStateValue = sharedState.value
        // The bottom bar is shown only while neither the user nor the core data is loading or
        // failed, and the current destination (or a parent) is one of the tabs.
        composer.call {
            // Keyed on both states and the destination, so visibility is recomputed whenever any
            // of them changes. The flag is set after composition, from inside the effect.
            LaunchedEffect(userStateValue, sharedStateValue, currentDestination) {
                secondFlagState.value = isBottomBarVisible(userStateValue, sharedStateValue, currentDestination)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val events = userViewModel.eventFlow as Flow<Any?>
        // The collector is rebuilt only when the nav controller, the context or the scope changes.
        // The snackbar host and the first flag need no check, because their remembered slots never
        // replace them.
        val collectorInvalid = composer.h(baseNavController) or composer.h(context) or
            composer.h(coroutineScope)
        var collector = composer.O()
        if (collectorInvalid || collector == empty) {
            val newCollector = { event: Any? ->
                handleBaseEvent(event, baseNavController, context, coroutineScope, snackbarHostState, firstFlagState)
            }
            composer.l0(newCollector)
            collector = newCollector
        }
        @Suppress("UNCHECKED_CAST")
        val onEvent = collector as (Any?) -> Unit
        // Events reach handleBaseEvent only while the screen is at least started.
        composer.call { ObserveEvents(events, onEvent) }
        val appState = resultSharedViewModel!!
        composer.call {
            // The snackbar host shown here is the same remembered state that handleBaseEvent posts
            // to.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                snackbarHost = { SnackbarHost(snackbarHostState) },
            ) { padding ->
                BaseScreenContent(
                    padding, baseNavController, rootNavController, appState, userViewModel, secondFlagState,
                    currentEntryState, firstFlagState,
                )
            }
        }
        // The app update dialog takes the update info straight from the permission view model's
        // state; dismissing it sends DismissAppUpdate.
        val dialogState = (baseState.value as BaseState).appUpdateInfo
        val dismissChanged = composer.h(viewModel)
        var onDismiss = composer.O()
        if (dismissChanged || onDismiss == empty) {
            onDismiss = { viewModel.onAction(DismissAppUpdate) }
            composer.l0(onDismiss)
        }
        // rl.e_2.a = app.dashboard.ui.AppUpdateDialog(dialogState, ..., onDismiss),
        // rl.e_2.g = LogoutDialog(userState.isLogoutDialogVisible, isLogoutLoading, ..., onDismiss =
        // handleEvent(CloseDialog), onLogoutClick = handleEvent(Logout)) and
        // rl.e_2.i = PermissionRequestDialog(isPermissionDialogVisible, permissionDialogQueue, ...,
        // launch POST_NOTIFICATIONS, DismissPermissionDialog), each moved out of app/dashboard/ui/AppDialogs.kt.
        @Suppress("UNCHECKED_CAST")
        val onUpdateDismiss = onDismiss as () -> Unit
        composer.call { app.dashboard.ui.AppUpdateDialog(appUpdateInfo = dialogState, onDismiss = onUpdateDismiss) }
        // Both logout callbacks are plain lambdas built on every pass, unlike the remembered
        // callbacks around them.
        val logoutState = userState.value
        composer.call {
            app.dashboard.ui.LogoutDialog(
                isVisible = logoutState.isLogoutDialogVisible,
                isLoading = logoutState.isLogoutLoading,
                onDismiss = { userViewModel.handleEvent(app.account.CloseDialog) },
                onLogoutClick = { userViewModel.handleEvent(app.account.Logout) },
            )
        }
        // The permission sheet shows the queued permission names. Confirming launches the same
        // notification request as on the first pass, and dismissing an item sends
        // DismissPermissionDialog with that permission.
        val isSheetVisible = (baseState.value as BaseState).isPermissionDialogVisible
        val sheetItems = (baseState.value as BaseState).permissionDialogQueue
        // The confirm callback is rebuilt when the launcher changes, and the dismiss callback when
        // the view model changes.
        val launchChanged = composer.h(launcher)
        var onLaunch = composer.O()
        if (launchChanged || onLaunch == empty) {
            onLaunch = { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
            composer.l0(onLaunch)
        }
        val itemChanged = composer.h(viewModel)
        var onItem = composer.O()
        if (itemChanged || onItem == empty) {
            onItem = { permission: String -> viewModel.onAction(DismissPermissionDialog(permission)) }
            composer.l0(onItem)
        }
        @Suppress("UNCHECKED_CAST")
        val onPermissionConfirm = onLaunch as () -> Unit
        @Suppress("UNCHECKED_CAST")
        val onPermissionDismiss = onItem as (String) -> Unit
        composer.call {
            app.dashboard.ui.PermissionRequestDialog(isSheetVisible, sheetItems, onConfirmClick = onPermissionConfirm,
                onDismiss = onPermissionDismiss)
        }
    } else {
        // When the body is skipped, the view models passed in are carried on unchanged to the
        // restart lambda.
        composer.U()
        resultBaseViewModel = baseViewModel
        resultSharedViewModel = sharedViewModel
    }
    // If composer.t() returns a scope, its d field is set to a lambda that calls BaseScreen again.
    // The call uses the same arguments, the view models resolved on this pass, and changed with
    // bit 1 set before it goes through e1.j.J.
    val scope = composer.t()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            BaseScreen(userViewModel, rootNavController, baseNavController, resultBaseViewModel,
                resultSharedViewModel, nextComposer, e1.j.J(changed or 1))
        }
    }
}

/**
 * Runs [content], a readable composable, in this composer's current group and returns its
 * value (the decompiled frame calls the library's composables this way).
 */
@Suppress("UNCHECKED_CAST")
private fun <T> e1.s_2.call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 1)

/** FontFamilyLoader kind 1: whether the bottom bar shows for these states and destination. */
private fun isBottomBarVisible(user: UserState, data: CoreDataState, destination: NavDestination?): Boolean {
    // Any loading or error state in the user profile hides the bar.
    if (user.isUserProfileLoading || user.isUpdatedUserProfileLoading || user.errorMessage != null) return false
    // So does any loading, offline or error state in the core data.
    if (data.isLoading || data.isOfflineErrorVisible || data.errorMessage != null) return false
    // A null destination, as before the back stack flow first emits, also hides it.
    if (destination == null) return false
    // hierarchy walks from the destination up through its parent graphs, so a screen nested inside
    // a graph with a tab's route still counts as that tab.
    return NavItem.entries.any { item -> destination.hierarchy.any { it.hasRoute(item.route::class) } }
}

/**
 * SwitchLambda kind 8: the user view model's events on the base screen. A completed sign-out
 * goes to Home once the base graph is hosted ([isBaseGraphReady]); a started one clears the
 * image loader's memory cache, then its disk cache.
 */
private fun handleBaseEvent(
    event: Any?,
    baseNavController: NavHostController,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    isBaseGraphReady: State<Boolean>,
) {
    // Events of any other type fall through with no effect.
    when (event) {
        // If the base graph is not hosted yet, the event is dropped rather than kept for later.
        SignOutCompleted -> if (isBaseGraphReady.value) baseNavController.navigate(HomeScreen.INSTANCE)
        // The memory cache is cleared before the disk cache; either one may be absent and is then
        // skipped.
        SignOutStarted -> SingletonImageLoader.get(context).let { imageLoader ->
            imageLoader.memoryCache?.clear()
            imageLoader.diskCache?.clear()
        }
        is ShowLongSnackbar -> coroutineScope.launch {
            // showSnackbar suspends until the snackbar goes away, which is why it runs in its own
            // coroutine on the remembered scope.
            snackbarHostState.showSnackbar(event.message.asString(context))
        }
        is ShowLongToast -> Toast.makeText(context, event.message.asString(context), Toast.LENGTH_LONG).show()
    }
}

/** f5_2.e: collects [events] on the main thread while the lifecycle is at least started. */
@Composable
private fun ObserveEvents(events: Flow<Any?>, onEvent: (Any?) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and the lifecycle, so a new value for either cancels the old collection
    // and starts again.
    LaunchedEffect(events, lifecycleOwner.lifecycle) {
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and starts a
        // new one each time it reaches STARTED again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate runs the handler on the main thread, as navigation, toasts and
            // snackbars need, without a redispatch when already there.
            withContext(Dispatchers.Main.immediate) {
                events.collect { onEvent(it) }
            }
        }
    }
}

/**
 * ql.g_2: the scaffold content. The base graph fills the space above the bottom navigation,
 * which shows while [isBottomBarVisible] is true; [isBaseGraphReady] turns true once the base
 * graph is hosted.
 */
@Composable
private fun BaseScreenContent(
    padding: PaddingValues,
    baseNavController: NavHostController,
    rootNavController: NavHostController,
    appState: CoreDataViewModel,
    userViewModel: AppStateViewModel,
    isBottomBarVisible: State<Boolean>,
    currentEntryState: State<NavBackStackEntry?>,
    isBaseGraphReady: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The graph gets weight(1f), so it takes all the height the bottom bar leaves.
        addRootGraph(rootNavController, baseNavController, appState, userViewModel, Modifier.weight(1f))
        AnimatedVisibility(visible = isBottomBarVisible.value) {
            BaseNavigationBar(currentEntryState.value) { item ->
                baseNavController.navigate(item.route) {
                    // Popping to the start destination with saveState, together with restoreState
                    // and launchSingleTop, keeps one saved back stack per tab. Switching tabs does
                    // not pile up entries, and returning to a tab restores where it was.
                    popUpTo(baseNavController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }
    // Runs after the first composition of this content and marks the base graph as hosted, which
    // SignOutCompleted handling checks.
    LaunchedEffect(Unit) { isBaseGraphReady.value = true }
}

/** The bottom navigation: one item per [NavItem]; the current tab's item is selected. */
@Composable
private fun BaseNavigationBar(currentEntry: NavBackStackEntry?, onItemClick: (NavItem) -> Unit) {
    NavigationBar {
        for (item in NavItem.entries) {
            // Uses the same hierarchy test as isBottomBarVisible, so an item is selected for any
            // screen inside its tab's graph.
            val selected = currentEntry?.destination?.hierarchy?.any { it.hasRoute(item.route::class) } == true
            // onClick ignores taps on the selected item, so tapping the current tab never
            // navigates.
            NavigationBarItem(
                selected = selected,
                onClick = { if (!selected) onItemClick(item) },
                icon = { Icon(painterResource(item.iconRes), contentDescription = null) },
                label = { Text(stringResource(item.titleRes)) },
            )
        }
    }
}
