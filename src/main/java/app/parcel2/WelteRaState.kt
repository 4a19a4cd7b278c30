/*
 * Holds the state of a support conversation screen and writes it into a Parcel so that CREATOR can
 * rebuild it. writeToParcel and createFromParcel walk the fields in one fixed order: strings, the
 * nested text field state, the attachment Uri, flag ints, the error text, and last the grouped
 * messages. Booleans go out as 1 or 0 and come back true for any nonzero int. Any change to the
 * write order must be mirrored in CREATOR, or every later field is read from the wrong offset.
 */
package app.parcel2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.event.UiText
import app.state.CustomTextFieldState
import support.ticket.model.GroupedMessages
import support.ticket.model.SupportMessage

/**
 * groupedMessages defaults to null, and the parcel encodes that differently from an empty list.
 */
data class WelteRaState(
    val conversationId: String,
    val conversationTitle: String,
    val replyBodyState: CustomTextFieldState,
    val selectedAttachedFileContentUri: Uri?,
    val isSendButtonEnabled: Boolean,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isMessagesLoading: Boolean,
    val isReplyToTicketLoading: Boolean,
    val groupedMessages: List<GroupedMessages>? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conversationId)
        parcel.writeString(conversationTitle)
        replyBodyState.writeToParcel(parcel, flags)
        parcel.writeParcelable(selectedAttachedFileContentUri, flags)
        parcel.writeInt(if (isSendButtonEnabled) 1 else 0)
        parcel.writeParcelable(errorMessage, flags)
        parcel.writeInt(if (isOfflineErrorVisible) 1 else 0)
        parcel.writeInt(if (isMessagesLoading) 1 else 0)
        parcel.writeInt(if (isReplyToTicketLoading) 1 else 0)
        // -1 stands for no messages loaded; each group is its day and its messages.
        parcel.writeInt(groupedMessages?.size ?: -1)
        groupedMessages?.forEach { group ->
            parcel.writeSerializable(group.localDate)
            // writeTypedList writes the list size and then each message, after that group's date.
            parcel.writeTypedList(group.messages)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WelteRaState> {
        override fun createFromParcel(parcel: Parcel): WelteRaState {
            return WelteRaState(
                conversationId = parcel.readString()!!,
                conversationTitle = parcel.readString()!!,
                replyBodyState = CustomTextFieldState.CREATOR.createFromParcel(parcel),
                selectedAttachedFileContentUri = parcel.readParcelable(
                    WelteRaState::class.java.classLoader
                ),
                isSendButtonEnabled = parcel.readInt() != 0,
                errorMessage = parcel.readParcelable(WelteRaState::class.java.classLoader),
                isOfflineErrorVisible = parcel.readInt() != 0,
                isMessagesLoading = parcel.readInt() != 0,
                isReplyToTicketLoading = parcel.readInt() != 0,
                groupedMessages = parcel.readInt().takeIf { it >= 0 }?.let { count ->
                    List(count) {
                        GroupedMessages(
                            parcel.readSerializable() as java.time.LocalDate,
                            parcel.createTypedArrayList(SupportMessage.CREATOR).orEmpty(),
                        )
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<WelteRaState?> {
            return arrayOfNulls(size)
        }
    }
}
