/*
 * Holds one support-ticket message and writes it to and from an Android Parcel by hand.
 * writeToParcel and CREATOR must keep the same field order, because the reader takes values back
 * in the order they were written.
 */
package support.ticket.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.grouping.MessageTimestamp

data class SupportMessage(
    val id: Int,
    val body: String,
    val attachmentUrl: String? = null,
    val attachmentUri: Uri? = null,
    val isSentBySupportTeam: Boolean,
    val sentAt: MessageTimestamp,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(body)
        dest.writeString(attachmentUrl)
        dest.writeParcelable(attachmentUri, flags)
        // The boolean is stored as an int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (isSentBySupportTeam) 1 else 0)
        dest.writeSerializable(sentAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportMessage> = object : Parcelable.Creator<SupportMessage> {
            override fun createFromParcel(parcel: Parcel): SupportMessage {
                val id = parcel.readInt()
                val body = parcel.readString()
                val attachmentUrl = parcel.readString()
                @Suppress("DEPRECATION")
                val attachmentUri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
                val isSentBySupportTeam = parcel.readInt() != 0
                // readSerializable returns an untyped value, so this cast throws if the slot does
                // not hold a MessageTimestamp.
                @Suppress("DEPRECATION")
                val sentAt = parcel.readSerializable() as MessageTimestamp

                // body is never null when written, so the non-null assertion only fails on a
                // parcel not produced by writeToParcel.
                return SupportMessage(
                    id,
                    body!!,
                    attachmentUrl,
                    attachmentUri,
                    isSentBySupportTeam,
                    sentAt,
                )
            }

            override fun newArray(size: Int): Array<SupportMessage?> = arrayOfNulls(size)
        }
    }
}
