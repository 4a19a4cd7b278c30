/*
 * Single activity that shows the splash screen, turns on edge-to-edge drawing and hosts the
 * Compose UI. MainViewModel's state decides when the splash screen goes away. PriceViewModel
 * receives foreground true/false events from onStart and onStop. The intent's data URI, if
 * present, is handed to MainContent as deep link data.
 */
package com.gartafen.dozabanesho.core.presentation.main_activity

import app.account.PriceViewModel
import app.account.SetAppRunningOnForeground
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.di.AppViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import app.main.MainContent
import app.main.MainViewModel
import app.state.UiState
import app.catalog.ThemeMode

@AndroidEntryPoint
class MainActivity : AppCompatActivity() {

    /**
     * Both viewModels delegates are resolved through the factory overridden below rather than
     * Hilt's default factory.
     */
    private val mainViewModel by viewModels<MainViewModel>()

    private val connectivityViewModel by viewModels<PriceViewModel>()

    // The ViewModels of this activity and of the composables under it come from the app's graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen = installSplashScreen()
        // The condition is rechecked until it returns false, so the splash screen stays while the
        // current state has isSplashScreenVisible set; the value is cast to UiState to read that
        // flag.
        splashScreen.setKeepOnScreenCondition { (mainViewModel.stateFlow.value as UiState).isSplashScreenVisible }

        // Content draws behind the system bars, so the composables have to handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Null when the activity was not opened with a data URI; otherwise its string form becomes
        // the deep link input.
        val uriData = intent.data?.toString()

        setContent {
            RenderContent(
                uriData = uriData,
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Paired with onStop, so the flag is true exactly while the activity is visible.
        connectivityViewModel.handleEvent(SetAppRunningOnForeground(true))
    }

    override fun onStop() {
        super.onStop()

        connectivityViewModel.handleEvent(SetAppRunningOnForeground(false))
    }

    @Composable
    fun RenderContent(
        uriData: String?,
    ) {
        // Every screen under MainContent is wrapped in the app theme.
        ThemeMode(false) {
            MainContent(
                deepLinkDataUri = uriData,
            )
        }
    }
}
