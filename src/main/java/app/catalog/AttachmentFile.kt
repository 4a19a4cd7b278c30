/*
 * Carries a file's bytes, MIME type and name as a Parcelable value, with equality and hashing
 * based on the array's contents rather than its identity.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachmentFile(
    val byteArray: ByteArray,
    val mimeType: String,
    val fileName: String,
) : Parcelable {
    /**
     * A data class compares array properties by reference, so equality is overridden to use
     * contentEquals, and two instances holding equal bytes in different arrays are therefore
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttachmentFile

        if (!byteArray.contentEquals(other.byteArray)) return false
        if (mimeType != other.mimeType) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the content hash and folds in the other fields with the multiplier 31, so
        // equal instances get equal hash codes.
        var result = byteArray.contentHashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    /** The same bytes and name under the names the upload code reads. */
    val bytes: ByteArray get() = byteArray

    val name: String get() = fileName
}
