/*
 * Parcelable state of the login code-verification screen, so it can be saved and restored. The otp
 * slots and the focused field index may be null.
 */
package app.login2

import android.os.Parcelable
import app.event.UiText
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginVerificationState(
    val phoneNumber: String,
    val otp: List<Int?>,
    val otpError: UiText?,
    val focusedTextFieldIndex: Int?,
    val isResendBtnVisible: Boolean,
    val isResendOtpLoading: Boolean,
    val isVerifyLoginLoading: Boolean,
) : Parcelable
