/*
 * Hosts the activity's root content: it gets MainViewModel, keeps its UI state collected while the
 * activity is started, listens for restart requests, and draws the root navigation host with a
 * remembered controller and the deep link. The restart listener collects only while the lifecycle
 * is at least STARTED.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.event.RestartActivity
import app.navigation.RootNavHost
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The activity's root content (the decompiled app.main.MainContent, kind 0): it keeps the main
 * state collected, restarts the activity when the view model asks for it, and renders the root
 * navigation host.
 */
@Composable
fun MainContent(
    deepLinkDataUri: String?,
) {
    // The cast throws if this composition is not hosted in an Activity.
    val activity = LocalContext.current as Activity
    val mainViewModel: MainViewModel = viewModel()
    // Collecting the state keeps the view model's locale chain running while the activity is
    // started.
    val uiState by mainViewModel.stateFlow.collectAsStateWithLifecycle()

    // The refresh collector: RestartActivity finishes this activity and starts a fresh instance.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the activity and the lifecycle owner, so the collector starts again
    // if either changes.
    LaunchedEffect(activity, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Main.immediate handles an event without redispatching when the code is already on
            // the main thread.
            withContext(Dispatchers.Main.immediate) {
                mainViewModel.refreshFlow.collect { event ->
                    if (event == RestartActivity.INSTANCE) {
                        val intent = Intent(activity, MainActivity::class.java)
                        // finish() only schedules the teardown, so the new instance can still be
                        // started from this activity afterwards.
                        activity.finish()
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }

    val navController = rememberNavController()
    // Below API 24 the content is laid out right to left explicitly.
    if (Build.VERSION.SDK_INT < 24) {
        // checkNotNull throws on a null state; reading uiState here also makes this branch
        // recompose when the state changes.
        checkNotNull(uiState)
        // An Rtl layout direction mirrors every layout below, whatever the device locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            RootNavHost(navController = navController, navDeepLinkUri = deepLinkDataUri)
        }
    } else {
        RootNavHost(navController = navController, navDeepLinkUri = deepLinkDataUri)
    }
}
