/*
 * Wraps one of two screens as a composable that is called with the scaffold's inner padding,
 * choosing the screen by an integer kind that the public constructor sets. State holders and
 * callbacks are stored with erased types and cast back inside invoke, so every cast there depends
 * on which constructor built the instance.
 */
package app.downloads

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import app.cartoon.CartoonScreenLambda
import app.cartoon.CartoonViewModel
import app.cartoon.state.CartoonState
import downloadsui.DownloadsScreen
import navigation.Navigator
import permission.PermissionState
import app.state.AppUsageTrackerState
import app.state.UserState
import ui.SwitchRow

/**
 * The primary constructor is private, so kind can only be 0 or 1, matching the concrete view model
 * type passed with it.
 */
class DownloadsContentLambda private constructor(
    // 0: downloads screen content, 1: cartoon screen content
    private val kind: Int,
    private val viewModel: ViewModel,
    private val navigator: Navigator,
    private val onNavigate: Function<Unit>,
    private val uiState: State<*>,
    private val itemsState: State<*>,
    private val userState: State<*>,
    private val usageState: State<*>
) {
    /**
     * Builds the downloads variant (kind 0); onNavigate is kept as a bare Function and cast back
     * to a one-argument lambda when invoked.
     */
    constructor(
        viewModel: DownloadsViewModel,
        navigator: Navigator,
        onNavigate: (Nothing) -> Unit,
        uiState: MutableState<*>,
        itemsState: MutableState<*>,
        userState: MutableState<*>,
        usageState: MutableState<*>
    ) : this(0, viewModel, navigator, onNavigate, uiState, itemsState, userState, usageState)

    /**
     * Builds the cartoon variant (kind 1); uiState must hold a CartoonState and usageState must be
     * an e1.f1_2, since invoke casts both back.
     */
    constructor(
        uiState: MutableState<*>,
        viewModel: CartoonViewModel,
        navigator: Navigator,
        onNavigate: () -> Unit,
        itemsState: MutableState<*>,
        userState: MutableState<*>,
        usageState: e1.f1_2
    ) : this(1, viewModel, navigator, onNavigate, uiState, itemsState, userState, usageState)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Reading each State's value during composition makes this recompose whenever any of them
        // changes.
        if (kind == 0) {
            // This cast holds only because kind 0 is set solely by the constructor taking a
            // DownloadsViewModel.
            val downloadsViewModel = viewModel as DownloadsViewModel
            DownloadsScreen(
                navigator,
                uiState.value as PermissionState,
                itemsState.value as List<*>,
                (userState.value as UserState).isUserLoggedIn,
                (usageState.value as AppUsageTrackerState).isDailyLimitReached,
                Modifier.padding(innerPadding),
                downloadsViewModel::onAction,
                onNavigate as (Any?) -> Unit
            )
        } else {
            val cartoonViewModel = viewModel as CartoonViewModel
            val onNavigateUp = onNavigate as () -> Unit
            // Only displayState is read here; the state holders themselves, not their values, go
            // on to CartoonScreenLambda.
            SwitchRow((uiState.value as CartoonState).displayState) {
                // A new CartoonScreenLambda is built on each recomposition and invoked at once.
                CartoonScreenLambda(
                    cartoonViewModel,
                    uiState,
                    navigator,
                    onNavigateUp,
                    itemsState,
                    userState,
                    usageState as e1.f1_2
                )()
            }
        }
    }
}
