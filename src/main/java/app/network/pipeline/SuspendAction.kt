/*
 * Runs one of many small coroutine bodies chosen by the integer kind, including a remote fetch,
 * view-model result handlers, DataStore edits and reads, service download starts and flow
 * collection helpers. The first and second properties are fixed when the object is built and carry
 * what a body needs, while the invocation argument carries the per-call value, such as an Outcome,
 * a validation result or a FlowCollector. The view-model kinds share one path: they write error
 * text into the state flow, then send one-shot events on the events channel. In several of them an
 * Unauthorized error is sent as UnauthorizedEvent and is not shown as text. Kinds 0, 8, 9, 14, 22,
 * 26 and the fallback return whatever their last call yields, kind 24 never returns normally, and
 * every other kind returns Unit.
 */
package app.network.pipeline

import action.ActionDoneEvent
import action.ActionViewModel
import android.app.job.JobParameters
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.services.FetchDataTransferJobService
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroForegroundService
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroJobService
import detail.DetailViewModel
import detailerror.DetailError
import detailerror.asUiText
import errortext.asUiText
import form.FormViewModel
import formerror.FormError
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import listing.ListingViewModel
import listingerror.ListingError
import listingerror.asUiText
import outcome.Failure
import outcome.Outcome
import outcome.Success
import picker.PickerViewModel
import pickererror.PickerError
import pickertext.asUiText
import editprofile.EditProfileViewModel
import profileerror.ProfileError
import profileinput.ProfileValidationResult
import prompt.PromptViewModel
import remote.RemoteSource
import query.QueryParams
import search.SearchViewModel
import searcherror.SearchError
import searcherror.asUiText
import storage.JavaDataStorage
import ui.ConfirmedEvent
import ui.FinishEvent
import ui.ProfileUpdatedEvent
import ui.ShowErrorEvent
import ui.ShowSuccessEvent
import app.event.StringResourceText
import ui.SuccessEvent
import ui.UnauthorizedEvent
import validation.ValidationResult
import detailerror.Unauthorized as DetailUnauthorized
import listingerror.Unauthorized as ListingUnauthorized
import pickererror.Unauthorized as PickerUnauthorized
import profileerror.Unauthorized as ProfileUnauthorized
import searcherror.Unauthorized as SearchUnauthorized

/**
 * Holds one of several coroutine bodies, chosen by [kind]. Kinds that work on the
 * invocation argument use it in place of [first].
 */
@Suppress("UNCHECKED_CAST")
class SuspendAction(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    /**
     * Used by kinds that capture only one object, so first is null here and such kinds must not
     * read it.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    /**
     * Each branch casts first, second and receiver to the types it expects, so pairing a kind with
     * the wrong arguments throws ClassCastException at the first cast. Any kind outside 0 to 28
     * falls through to the else body instead of failing.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            // The query is built and fetched through the same RemoteSource, and the fetch result
            // is cast to Iterable before it is handed on, so fetchAll must return an iterable
            // value.
            val source = first as RemoteSource
            val query = source.buildQuery(second as QueryParams)
            jw.m_2.t1(source.fetchAll(query) as Iterable<*>)
        }
        1 -> {
            val viewModel = second as FormViewModel
            // Each non-null field error is written in its own update, so one result can mark
            // several fields at once. A null error skips the update and leaves any earlier error
            // on that field in place.
            val result = receiver as ValidationResult
            result.firstError?.let { error ->
                viewModel.state.update { it.copy(firstField = it.firstField.copy(error = error.asUiText())) }
            }
            result.secondError?.let { error ->
                viewModel.state.update { it.copy(secondField = it.secondField.copy(error = error.asUiText())) }
            }
            result.thirdError?.let { error ->
                viewModel.state.update { it.copy(thirdField = it.thirdField.copy(error = error.asUiText())) }
            }
            result.fourthError?.let { error ->
                viewModel.state.update { it.copy(fourthField = it.fourthField.copy(error = error.asUiText())) }
            }
            // The outcome is handled after the field errors, so the state already shows them when
            // events are sent. Success sends SuccessEvent and then FinishEvent, in that order, and
            // a null outcome sends nothing.
            when (val outcome = result.outcome) {
                is Success -> {
                    viewModel.events.send(SuccessEvent)
                    viewModel.events.send(FinishEvent)
                }
                is Failure -> viewModel.events.send(ShowErrorEvent((outcome.error as FormError).asUiText()))
                null -> Unit
            }
            Unit
        }
        2 -> {
            // The channel goes to the captured handler first, and f is called on it only after the
            // handler's call returns.
            val channel = second as io.ktor.utils.io.m_2
            (first as sv.f_2).e(channel)
            channel.f()
            Unit
        }
        3 -> {
            (second as sv.e_2).e((receiver as io.ktor.utils.io.y0).a)
            Unit
        }
        4 -> {
            val service = first as ElneTroForegroundService
            // The intent may be null, and then downloadSeason receives null extras.
            val intent = second as Intent?
            service.downloadSeason(intent?.extras)
            Unit
        }
        5 -> {
            (first as ElneTroJobService).startDownload(second as JobParameters)
            Unit
        }
        6 -> {
            z.f_2.j(first as n2.z_2, c1.o_2(second as i0.b_2, null, 1))
            Unit
        }
        7 -> {
            r3.a_2.i(first as j0.h_2, second as au.n_2)
            Unit
        }
        8 -> {
            val storage = first as JavaDataStorage
            // This flag rejects an edit started from inside another edit's callback with
            // IllegalStateException. The check runs before the DataStore is touched.
            val editInProgress = storage.editInProgress
            if (editInProgress.get() == true) {
                throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
            }
            // The flag is set before edit starts, so a nested call made during the callback sees
            // true.
            editInProgress.set(true)
            try {
                // The captured lambda changes the MutablePreferences that DataStore passes in, and
                // this branch returns the Preferences that edit yields.
                storage.dataStore.edit { preferences ->
                    (second as (MutablePreferences) -> Unit)(preferences)
                }
            } finally {
                // The flag is reset in finally, so a callback that throws does not leave every
                // later edit rejected.
                editInProgress.set(false)
            }
        }
        9 -> {
            // Only the first snapshot is read, and later changes are not observed. firstOrNull
            // gives null if the data flow completes without emitting.
            val preferences = (first as JavaDataStorage).dataStore.data.firstOrNull()
            // A missing snapshot and a missing key both give -1L. For example, a key holding 42
            // returns 42 and an absent key returns -1L, so a stored -1L cannot be told apart from
            // absence.
            preferences?.get(second as Preferences.Key<Any>) ?: -1L
        }
        10 -> {
            val viewModel = second as PickerViewModel
            val error = receiver as PickerError
            // Unauthorized skips the state, sends UnauthorizedEvent and then calls
            // handleUnauthorized, while every other error is shown as text inside content.
            if (error != PickerUnauthorized) {
                viewModel.state.update { state ->
                    val content = state.content
                    state.copy(
                        content = if (content.type == 1) {
                            content.copy(primaryError = error.asUiText())
                        } else {
                            content.copy(secondaryError = error.asUiText())
                        },
                    )
                }
            } else {
                viewModel.events.send(UnauthorizedEvent)
                viewModel.handleUnauthorized()
            }
            Unit
        }
        11 -> {
            z.c3_2.d(first as n2.z_2, null, m0.t_2(second as x0.s0_2, 1))
            Unit
        }
        12 -> {
            val viewModel = second as ActionViewModel
            // Success only sends ActionDoneEvent, and Failure calls onActionFailed without looking
            // at the error.
            when (receiver as Outcome) {
                is Success -> viewModel.events.send(ActionDoneEvent)
                is Failure -> viewModel.onActionFailed()
            }
            Unit
        }
        13 -> {
            val viewModel = second as DetailViewModel
            // Success replaces the whole item list with the outcome's data. Failure sends
            // Unauthorized as an event and writes any other DetailError as errorMessage text,
            // leaving items unchanged.
            when (val result = receiver as Outcome) {
                is Success -> viewModel.state.update { it.copy(items = result.data as List<Nothing>) }
                is Failure -> {
                    val error = result.error as DetailError
                    if (error == DetailUnauthorized) {
                        viewModel.events.send(UnauthorizedEvent)
                    } else {
                        viewModel.state.update { it.copy(errorMessage = error.asUiText()) }
                    }
                }
            }
            Unit
        }
        14 -> {
            // The receiver here is the downstream collector, not a value, and the captured
            // object's collect drives emissions into it.
            val collector = receiver as FlowCollector<Any?>
            // A new instance is made on each invocation, so two collections do not share one.
            val previous = kotlin.jvm.internal.t_2()
            (second as nx.v_2).collect(a1.i_2(10, previous, collector))
        }
        15 -> {
            // Only a Success whose data is true sends ConfirmedEvent, while false data and any
            // Failure end with no event. The view model is cast only on the Success path.
            when (val result = receiver as Outcome) {
                is Success -> {
                    val viewModel = second as PromptViewModel
                    if (result.data as Boolean) {
                        viewModel.events.send(ConfirmedEvent)
                    }
                }
                is Failure -> Unit
            }
            Unit
        }
        16 -> {
            (second as nx.d_2).d(receiver as lx.q_2)
            Unit
        }
        17 -> {
            (second as nx.e_2).h(receiver as FlowCollector<Any?>)
            Unit
        }
        18 -> {
            (second as FlowCollector<Any?>).emit(receiver)
            Unit
        }
        19 -> {
            val viewModel = second as EditProfileViewModel
            val result = receiver as ProfileValidationResult
            // Only three fields exist here, and each non-null error is converted through r3.a_2.f
            // rather than asUiText. A null error leaves that field as it was.
            result.firstError?.let { error ->
                viewModel.state.update { it.copy(firstField = it.firstField.copy(error = r3.a_2.f(error))) }
            }
            result.secondError?.let { error ->
                viewModel.state.update { it.copy(secondField = it.secondField.copy(error = r3.a_2.f(error))) }
            }
            result.thirdError?.let { error ->
                viewModel.state.update { it.copy(thirdField = it.thirdField.copy(error = r3.a_2.f(error))) }
            }
            // Success sends ProfileUpdatedEvent before the success message, Failure splits
            // Unauthorized into its own event, and a null outcome sends nothing.
            when (val outcome = result.outcome) {
                is Success -> {
                    viewModel.events.send(ProfileUpdatedEvent)
                    viewModel.events.send(
                        ShowSuccessEvent(StringResourceText(R.string.edit_profile_message_success)),
                    )
                }
                is Failure -> {
                    val error = outcome.error as ProfileError
                    if (error == ProfileUnauthorized) {
                        viewModel.events.send(UnauthorizedEvent)
                    } else {
                        viewModel.events.send(ShowErrorEvent(r3.a_2.f(error)))
                    }
                }
                null -> Unit
            }
            Unit
        }
        20 -> {
            (first as FetchDataTransferJobService).fetchDataTransfer(second as JobParameters)
            Unit
        }
        21 -> {
            val viewModel = second as SearchViewModel
            // Unlike kinds 13 and 28, a success writes to the separate results flow rather than to
            // state, while errors still go to state.errorMessage.
            when (val result = receiver as Outcome) {
                is Success -> viewModel.results.update { result.data as List<Nothing> }
                is Failure -> {
                    val error = result.error as SearchError
                    if (error == SearchUnauthorized) {
                        viewModel.events.send(UnauthorizedEvent)
                    } else {
                        viewModel.state.update { it.copy(errorMessage = error.asUiText()) }
                    }
                }
            }
            Unit
        }
        22 -> {
            s9.q_2.e
            (first as s9.q_2).a(second as ia.g_2, 1)
        }
        23 -> {
            (first as t8.a_2).a.u(second as Uri)
            Unit
        }
        24 -> {
            val scope = receiver as u2.v1_2
            val owner = second as u2.p0_2
            // The block never resumes the continuation, so this kind stays suspended until its
            // coroutine is cancelled. Cancellation then runs the handler built from scope and
            // owner.
            suspendCancellableCoroutine<Nothing> { continuation ->
                val holder = owner.b
                val lock = holder.a
                lock.a()
                holder.b.set(j3.e0_2(holder, lock))
                continuation.invokeOnCancellation(n2.b0_2(7, scope, owner))
            }
        }
        25 -> {
            val recomposer = first as e1.y1_2
            val view = second as View
            try {
                mx.m_2.m(recomposer.u, bh.z_2(2, null, 6))
            } finally {
                // The tag is cleared only when u2.z2_2.b(view) returns this same recomposer
                // instance, so a view already holding a different one keeps it. Being in finally,
                // the check also runs when the call above throws or is cancelled.
                if (u2.z2_2.b(view) === recomposer) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
            }
            Unit
        }
        26 -> {
            (first as mx.a1_2).collect(c5.t_2(1, second as u2.b2_2))
        }
        27 -> {
            r3.a_2.i(first as u3.n_2, c3.c_2(13, second as y1.b_2))
            Unit
        }
        28 -> {
            // Routes results the same way as kind 13, but with ListingError and its own
            // Unauthorized value.
            val viewModel = second as ListingViewModel
            when (val result = receiver as Outcome) {
                is Success -> viewModel.state.update { it.copy(items = result.data as List<Nothing>) }
                is Failure -> {
                    val error = result.error as ListingError
                    if (error == ListingUnauthorized) {
                        viewModel.events.send(UnauthorizedEvent)
                    } else {
                        viewModel.state.update { it.copy(errorMessage = error.asUiText()) }
                    }
                }
            }
            Unit
        }
        else -> {
            // Runs before the flow lookup, so it happens even when i() returns null.
            e1.j.w(coroutineContext).a(e1.w0_2(0, wv.c_2(3)))
            // A null from i() ends this kind early with Unit, and otherwise the value is cast and
            // collected into a new collector built around second.
            val flow = (first as v0.c_2).i() ?: return Unit
            (flow as mx.r0_2).collect(c5.t_2(2, second as v0.m_2))
        }
    }
}
