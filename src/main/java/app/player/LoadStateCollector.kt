/*
 * Turns resend-OTP and verify-login results into snackbar events, success events and
 * VerificationViewModel state updates. One class handles both flows, chosen by kind. When kind is
 * 0 it reads a ResendOtpResult and emits on resendOtpEvents. Any other kind reads a
 * VerifyLoginResult and emits on verifyLoginEvents. invoke builds a fresh instance through l that
 * carries the incoming result in requestResult, then runs o. o is a resumable state machine:
 * before each emission it records a step number in label, returns the suspended marker when e
 * returns it, and on a later call continues from that step.
 */
package app.player

import ck.ResendOtpSucceeded
import iw.z_2
import app.event.ComposerEmptySlot
import app.event.DynamicString
import app.event.ShowLongSnackbar
import app.auth.ResendOtpError
import app.auth.VerifyLoginError
import app.helpers2.ResendOtpErrorMessages
import app.ui5.VerifyLoginErrorMessages
import app.otp.result.ResendOtpResult
import app.otp.result.VerifyLoginResult
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.login2.VerificationState

/**
 * Each instance processes one result. Field errors are reported first, then the overall outcome of
 * the result.
 */
class LoadStateCollector : ow.i_2, xw.e_2<Any?, Any?, Any?> {
    /**
     * Resume point for o. 0 means not started. For kind 0, values 1 to 4 name the emission it
     * paused on. For other kinds, values 1 to 5 do. Any other value makes o throw
     * IllegalStateException.
     */
    var label: Int = 0
    /**
     * The result passed to l. It is stored again before every emission so that a resumed call of o
     * can still read it.
     */
    var requestResult: Any? = null
    /**
     * Only 0 selects the resend flow. Every other value selects the verify flow.
     */
    val kind: Int
    val viewModel: VerificationViewModel

    constructor(kind: Int, completion: mw.c_2<Any?>?, viewModel: VerificationViewModel) : super(2, completion) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * A value of the wrong type for this kind fails the cast with ClassCastException before any
     * work is done.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (kind) {
            0 -> return (l(value as ResendOtpResult, completion as mw.c_2<Any?>) as LoadStateCollector).o(z_2.a)
            else -> return (l(value as VerifyLoginResult, completion as mw.c_2<Any?>) as LoadStateCollector).o(z_2.a)
        }
    }

    /**
     * Always returns a new instance with label 0, so successive results never share progress
     * through the steps of o.
     */
    override fun l(value: Any?, completion: mw.c_2<Any?>): mw.c_2<Any?> {
        when (kind) {
            0 -> {
                val collector = LoadStateCollector(0, completion, viewModel)
                collector.requestResult = value
                return collector
            }
            else -> {
                val collector = LoadStateCollector(1, completion, viewModel)
                collector.requestResult = value
                return collector
            }
        }
    }

    override fun o(suspendResult: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = this.viewModel
                val events = viewModel.resendOtpEvents
                val resendResult = requestResult as ResendOtpResult
                val suspended = nw.a_2.COROUTINE_SUSPENDED
                // A copy of label taken on entry. The steps below compare against it while
                // this.label is overwritten before each emission.
                val label = this.label
                run fieldErrors@{
                    // Dispatch on the stored step. 0 starts fresh. 1 continues at the code-error
                    // check. 2 leaves the block and goes to the outcome check. 3 or 4 means the
                    // final emission already finished, so it returns. Example: a call resumed with
                    // label 2 jumps straight to reading resendResult.result.
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3 && label != 4) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                lh.a_2.C(suspendResult)
                                return z_2.a
                            }
                            lh.a_2.C(suspendResult)
                            return@fieldErrors
                        }
                        lh.a_2.C(suspendResult)
                    } else {
                        lh.a_2.C(suspendResult)
                        // The phone number error, when present, is always emitted before the code
                        // error.
                        val phoneNumberError = resendResult.phoneNumberError
                        if (phoneNumberError != null) {
                            val event = ShowLongSnackbar(ResendOtpErrorMessages.asUiText(phoneNumberError))
                            requestResult = resendResult
                            // Step 1 is recorded before calling e, so a resume skips the
                            // phone-number snackbar and does not send it twice.
                            this.label = 1
                            if (events.e(event, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    // Reached on a fresh run with no phone error, right after the phone error was
                    // emitted, or on a resume at step 1.
                    val codeError = resendResult.codeError
                    if (codeError != null) {
                        val event = ShowLongSnackbar(ResendOtpErrorMessages.asUiText(codeError))
                        requestResult = resendResult
                        this.label = 2
                        if (events.e(event, this) == suspended) {
                            return suspended
                        }
                    }
                }
                val outcome = resendResult.result
                // A SuccessResult runs onResendOtpSuccess and emits ResendOtpSucceeded as step 3.
                // An ErrorState updates state and shows a snackbar as step 4. A null outcome
                // returns with no event. Any other type throws NoWhenBranchMatchedException.
                if (outcome is SuccessResult<*>) {
                    VerificationViewModel.onResendOtpSuccess(viewModel)
                    requestResult = resendResult
                    this.label = 3
                    if (events.e(ResendOtpSucceeded, this) == suspended) {
                        return suspended
                    }
                } else if (outcome is ErrorState<*>) {
                    val stateFlow = viewModel.mutableState
                    // The loop reads the current value, builds a copy from it, and repeats until
                    // stateFlow.i accepts that pair, so the copy is always derived from the value
                    // just read.
                    do {
                        val value = stateFlow.value
                    } while (!stateFlow.i(
                            value,
                            VerificationState.copyDefault(value as VerificationState, null, null, null, true, false, false, 111)))
                    // The error must be a ResendOtpError; any other type fails the cast.
                    val event = ShowLongSnackbar(ResendOtpErrorMessages.asUiText(outcome.error as ResendOtpError))
                    requestResult = resendResult
                    this.label = 4
                    if (events.e(event, this) == suspended) {
                        return suspended
                    }
                } else if (outcome != null) {
                    throw NoWhenBranchMatchedException()
                }
                return z_2.a
            }
            else -> {
                val viewModel = this.viewModel
                val events = viewModel.verifyLoginEvents
                val verifyResult = requestResult as VerifyLoginResult
                val suspended = nw.a_2.COROUTINE_SUSPENDED
                val label = this.label
                run verifySucceeded@{
                    run fieldErrors@{
                        // Dispatch for the verify flow. 1 continues at the code-error check. 2
                        // goes to the outcome check. 3 means ComposerEmptySlot was sent and
                        // continues to DynamicString. 4 or 5 means the final emission finished.
                        if (label != 0) {
                            if (label != 1) {
                                if (label != 2) {
                                    if (label != 3) {
                                        if (label != 4 && label != 5) {
                                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                        }
                                        lh.a_2.C(suspendResult)
                                        return z_2.a
                                    }
                                    lh.a_2.C(suspendResult)
                                    return@verifySucceeded
                                }
                                lh.a_2.C(suspendResult)
                                return@fieldErrors
                            }
                            lh.a_2.C(suspendResult)
                        } else {
                            lh.a_2.C(suspendResult)
                            // As in the resend flow, the phone-number snackbar comes first and is
                            // recorded as step 1.
                            val phoneNumberError = verifyResult.phoneNumberError
                            if (phoneNumberError != null) {
                                val event = ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(phoneNumberError))
                                requestResult = verifyResult
                                this.label = 1
                                if (events.e(event, this) == suspended) {
                                    return suspended
                                }
                            }
                        }
                        val codeError = verifyResult.codeError
                        // A code error is used twice: its message is written into the verification
                        // state and also shown as a snackbar, recorded as step 2.
                        if (codeError != null) {
                            val stateFlow = viewModel.mutableState
                            do {
                                val value = stateFlow.value
                            } while (!stateFlow.i(
                                    value,
                                    VerificationState.copyDefault(value as VerificationState, null, VerifyLoginErrorMessages.asUiText(codeError), null, false, false, false, 123)))
                            val event = ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(codeError))
                            requestResult = verifyResult
                            this.label = 2
                            if (events.e(event, this) == suspended) {
                                return suspended
                            }
                        }
                    }
                    val outcome = verifyResult.result
                    // Only a SuccessResult goes on to the two success events. An ErrorState emits
                    // one snackbar as step 5 and stops. A null outcome stops silently. Any other
                    // type throws.
                    if (outcome !is SuccessResult<*>) {
                        if (outcome is ErrorState<*>) {
                            val event = ShowLongSnackbar(VerifyLoginErrorMessages.asUiText(outcome.error as VerifyLoginError))
                            requestResult = verifyResult
                            this.label = 5
                            if (events.e(event, this) == suspended) {
                                return suspended
                            }
                            return z_2.a
                        }
                        if (outcome != null) {
                            throw NoWhenBranchMatchedException()
                        }
                        return z_2.a
                    }
                    // Success emits two events in a fixed order. Example: a clean result with no
                    // errors passes step 3 (ComposerEmptySlot) and then step 4 (DynamicString)
                    // before finishing.
                    requestResult = verifyResult
                    this.label = 3
                    if (events.e(ComposerEmptySlot, this) == suspended) {
                        return suspended
                    }
                }
                // This point is reached directly after a successful step 3 or on a resume at step
                // 3.
                requestResult = verifyResult
                this.label = 4
                if (events.e(DynamicString, this) == suspended) {
                    return suspended
                }
                return z_2.a
            }
        }
    }
}
