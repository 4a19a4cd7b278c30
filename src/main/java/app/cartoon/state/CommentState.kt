/*
 * Keeps the state of one comment form and saves it to a Parcel and restores it by hand.
 * writeToParcel writes the fields in a fixed order and puts an int marker before each nullable
 * value. createFromParcel has to read them back in exactly that order, because any shift would
 * make every later field read the wrong bytes.
 */
package app.cartoon.state

import android.os.Parcel
import android.os.Parcelable
import app.catalog.MathCaptcha
import app.state.CustomTextFieldState
import app.util.ParcelableCreatorFactory
import androidx.compose.ui.text.input.TextFieldValue as z_2

/**
 * By default the answer field starts with a single space, the captcha is marked as loading, and
 * submitting is disabled.
 */
data class CommentState(
    val repliedCommentId: Int? = null,
    val commentBodyState: CustomTextFieldState = CustomTextFieldState(),
    val mathCaptcha: MathCaptcha? = null,
    val userAnswerState: CustomTextFieldState = CustomTextFieldState(value = z_2(" ")),
    val isSubmitButtonEnabled: Boolean = false,
    val isCaptchaLoading: Boolean = true,
    val isSubmitLoading: Boolean = false
) : Parcelable
{
    override fun describeContents(): Int { return 0 }
    // Example: repliedCommentId 7 writes 1 and then 7, while null writes only 0, so the reader
    // makes its second readInt only after a non-zero marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // repliedCommentId
        if (repliedCommentId == null) writeInt(0) else { writeInt(1); writeInt(repliedCommentId) }
        // commentBodyState
        commentBodyState.writeToParcel(parcel, flags)
        // mathCaptcha
        if (mathCaptcha == null) writeInt(0) else { writeInt(1); mathCaptcha.writeToParcel(parcel, flags) }
        // userAnswerState
        userAnswerState.writeToParcel(parcel, flags)
        // flags
        writeInt(if (isSubmitButtonEnabled) 1 else 0)
        writeInt(if (isCaptchaLoading) 1 else 0)
        writeInt(if (isSubmitLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentState> {
            override fun newArray(size: Int) = arrayOfNulls<CommentState>(size)
            // Nested field states are read by their own creators, and each Boolean comes back true
            // for any non-zero int.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
            CommentState(
                repliedCommentId = if (readInt() == 0) null else readInt(),
                commentBodyState = CustomTextFieldState.CREATOR.createFromParcel(parcel),
                mathCaptcha = if (readInt() == 0) null else kotlinx.parcelize.parcelableCreator<MathCaptcha>().createFromParcel(parcel),
                userAnswerState = CustomTextFieldState.CREATOR.createFromParcel(parcel),
                isSubmitButtonEnabled = readInt() != 0,
                isCaptchaLoading = readInt() != 0,
                isSubmitLoading = readInt() != 0,
            )
        }}
    }
}
