/*
 * Implements a two-argument function whose kind field picks one of three bodies. Kinds 0 and 1
 * take a view model, a content lambda, a w2 holding screen state, an s_2 composer and an Int of
 * changed bits; the third kind takes a FloatRef, an s2_2 and a q2_2 plus two Floats. Both screen
 * bodies test the state in a fixed order (offline error, error message, empty-list error, then the
 * list) and draw only the first match. Every retry or action handler is read back through
 * composer.O() and rebuilt only when composer.h(viewModel) is true or the value read is n_2.a,
 * then passed to composer.l0. Every branch returns Unit.
 */
package app.playback

import app.cartoons.language.LanguageCartoonsState
import app.favorites.ui.FavoritesViewModel
import app.favorites.ui.JobCanceller
import app.favorites.state.FooterItemModel
import app.sync.DpDefaults
import app.dispatch2.ListHasher
import app.ui.components.ErrorStates
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import app.profile.n_2
import app.profile.s_2
import app.profile.w2
import kotlin.jvm.internal.Ref
import app.common.m_2
import app.ui6.q2_2
import app.ui6.s2_2

// Shared body of the language cartoons screen content (kind 0), the favorites screen content (kind 1)
// and a scroll delta handler (any other kind).
@Suppress("UNCHECKED_CAST")
class ScreenContent(private val owner: Any?, private val content: Any?, private val state: Any?, private val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The casts of owner, content, state, p1 and p2 depend on kind, so passing values of other
     * types throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner as LanguageCartoonsViewModel
                val content = content as (Any?) -> Unit
                val playback = state as w2<*>
                val composer = p1 as s_2
                val changed = p2 as Int
            // Both arguments come from changed: for changed = 3 they are 1 and true, while for
            // changed = 2 or 6 the second is false because changed and 3 is 2. When R returns
            // false, only composer.U() runs.
            if (com.gartafen.dozabanesho.R(changed and 1, (changed and 3) != 2)) {
                // The offline flag is read straight from playback.value and wins: when it is set,
                // the error-message and empty-list checks are skipped even if those are set too.
                if ((playback.value as LanguageCartoonsState).isFirstPageOfflineErrorVisible) {
                    composer.a0(-37023718)
                    val viewModelChanged = composer.h(viewModel)
                    var onRetryClicked = composer.O()
                    // The handler for index 0 is kept from composer.O() unless the view model
                    // check or the n_2.a comparison asks for a new one.
                    if (viewModelChanged || onRetryClicked === n_2.a) {
                        onRetryClicked = ActionLambda(viewModel, 0)
                        composer.l0(onRetryClicked)
                    }
                    ErrorStates.NetworkErrorState(
                        0.0f, 0, 0, null, composer, null, null, null, null, null,
                        onRetryClicked as () -> Unit,
                    )
                    // Each branch that calls composer.a0 with its own key ends with
                    // composer.p(false); the final list branch calls neither.
                    composer.p(false)
                } else {
                    // From here on the state is fetched through ListHasher.valueInGroup with
                    // playback, not from playback.value; the error-message and list branches pass
                    // key -39764242, the empty-list check -36633615.
                    val errorMessage = (ListHasher.valueInGroup(composer, -39764242, false, playback) as LanguageCartoonsState)
                        .firstPageErrorMessage
                    if (errorMessage != null) {
                        composer.a0(-36633614)
                        val viewModelChanged = composer.h(viewModel)
                        var onRetryClicked = composer.O()
                        if (viewModelChanged || onRetryClicked === n_2.a) {
                            onRetryClicked = ActionLambda(viewModel, 1)
                            composer.l0(onRetryClicked)
                        }
                        ErrorStates.ErrorWithRetry(
                            errorMessage, null, null, 0, 0.0f, null, null, null,
                            onRetryClicked as () -> Unit, composer, 0,
                        )
                        composer.p(false)
                    } else {
                        // Reached only when the offline flag is clear and firstPageErrorMessage is
                        // null.
                        val isListEmptyErrorVisible = (ListHasher.valueInGroup(composer, -36633615, false, playback) as LanguageCartoonsState)
                            .isFirstPageListEmptyErrorVisible
                        if (isListEmptyErrorVisible) {
                            composer.a0(-36158663)
                            // The text comes from the error_something_went_wrong resource, so an
                            // empty first page shows that fixed string and no message from state.
                            val emptyStateMessage = m_2.k(R.string.error_something_went_wrong, composer)
                            val viewModelChanged = composer.h(viewModel)
                            var onRetryClicked = composer.O()
                            if (viewModelChanged || onRetryClicked === n_2.a) {
                                onRetryClicked = ActionLambda(viewModel, 2)
                                composer.l0(onRetryClicked)
                            }
                            ErrorStates.SearchNotFoundState(
                                null, null, 0, 0.0f, emptyStateMessage, null, null, null,
                                onRetryClicked as () -> Unit, composer, 0, 239,
                            )
                            composer.p(false)
                        } else {
                            // Reached only when all three error checks fail, which is the normal
                            // case once a first page has arrived.
                            val uiState = ListHasher.valueInGroup(composer, -39764242, false, playback) as LanguageCartoonsState
                            val viewModelChanged = composer.h(viewModel)
                            var onAction = composer.O()
                            if (viewModelChanged || onAction === n_2.a) {
                                // A bound reference, so every action CartoonContent passes goes to
                                // viewModel.onAction; it is rebuilt under the same rule as the
                                // retry handlers.
                                onAction = viewModel::onAction
                                composer.l0(onAction)
                            }
                            ComposeHelpers.CartoonContent(
                                uiState, null, onAction as (Any?) -> Unit, content, composer, 0,
                            )
                        }
                    }
                }
            } else composer.U()
            return Unit
        }
        // Same order as kind 0 with FavoritesViewModel and FooterItemModel: isOfflineErrorVisible,
        // then errorMessage, then isListEmptyErrorVisible, then FavoritesContent; the retry
        // handlers are JobCanceller with indexes 0 and 1.
        1 -> {
                val viewModel = owner as FavoritesViewModel
                val footerItem = content as (Any?) -> Unit
                val footerItemModel = state as w2<*>
                val composer = p1 as s_2
                val changed = p2 as Int
            if (com.gartafen.dozabanesho.R(changed and 1, (changed and 3) != 2)) {
                if ((footerItemModel.value as FooterItemModel).isOfflineErrorVisible) {
                    composer.a0(-1917160403)
                    val viewModelChanged = composer.h(viewModel)
                    var onRetryClicked = composer.O()
                    if (viewModelChanged || onRetryClicked === n_2.a) {
                        onRetryClicked = JobCanceller(viewModel, 0)
                        composer.l0(onRetryClicked)
                    }
                    ErrorStates.NetworkErrorState(
                        0.0f, 0, 0, null, composer, null, null, null, null, null,
                        onRetryClicked as () -> Unit,
                    )
                    composer.p(false)
                } else {
                    // Keys here differ from kind 0: -1920793324 for the message and list reads,
                    // -1916819032 for the empty-list check.
                    val errorMessage = (ListHasher.valueInGroup(composer, -1920793324, false, footerItemModel) as FooterItemModel)
                        .errorMessage
                    if (errorMessage != null) {
                        composer.a0(-1916819031)
                        val viewModelChanged = composer.h(viewModel)
                        var onRetryClicked = composer.O()
                        if (viewModelChanged || onRetryClicked === n_2.a) {
                            onRetryClicked = JobCanceller(viewModel, 1)
                            composer.l0(onRetryClicked)
                        }
                        ErrorStates.ErrorWithRetry(
                            errorMessage, null, null, 0, 0.0f, null, null, null,
                            onRetryClicked as () -> Unit, composer, 0,
                        )
                        composer.p(false)
                    } else {
                        val isListEmptyErrorVisible = (ListHasher.valueInGroup(composer, -1916819032, false, footerItemModel) as FooterItemModel)
                            .isListEmptyErrorVisible
                        if (isListEmptyErrorVisible) {
                            composer.a0(-1916405088)
                            // Unlike kind 0, this empty state gets no retry handler, so
                            // composer.O() and composer.h are not called in this branch.
                            ComposeHelpers.FavoritesEmptyState(null, 0, 0.0f, null, null, composer, 0)
                            composer.p(false)
                        } else {
                            // Fetched with the same key as the error-message check above.
                            val listUiState = ListHasher.valueInGroup(composer, -1920793324, false, footerItemModel) as FooterItemModel
                            val viewModelChanged = composer.h(viewModel)
                            var onAction = composer.O()
                            if (viewModelChanged || onAction === n_2.a) {
                                onAction = viewModel::onAction
                                composer.l0(onAction)
                            }
                            // footerItem is passed through unchanged as the fourth argument.
                            DpDefaults.FavoritesContent(
                                listUiState, null, onAction as (Any?) -> Unit, footerItem, composer, 0,
                            )
                        }
                    }
                }
            } else composer.U()
            return Unit
        }
        else -> {
            // Any kind other than 0 or 1 lands here, so owner, content and state must then be a
            // FloatRef, an s2_2 and a q2_2.
            val ref = owner as Ref.FloatRef
            val state2 = content as s2_2
            val state3 = state as q2_2
            val delta = p1 as Float
            val offset = p2 as Float
            // Only the part of delta not yet recorded in ref.element goes on: with ref.element at
            // 3f and delta 10f, 7f goes through state2.d and then state2.h.
            val offsetValue = state2.h(state2.d(delta - ref.element))
            // ref.element grows by the converted result of state3.a.c, so the next call subtracts
            // it; the FloatRef is the only value carried between calls.
            ref.element += state2.d(state2.g(state3.a.c(state3.a.k, offsetValue, 1)))
            return Unit
        }
        }
    }
}
