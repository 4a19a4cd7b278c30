/*
 * Parcelable state of the child-lock screen: the target destination, an optional math captcha, the
 * typed answer and two loading flags.
 */
package childlock.state

import android.os.Parcelable
import app.catalog.MathCaptcha
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildLockState(
    val destination: ChildLockDestination,
    val mathCaptcha: MathCaptcha?,
    val userAnswer: String,
    val isCaptchaLoading: Boolean,
    val isValidateAnswerLoading: Boolean
) : Parcelable
