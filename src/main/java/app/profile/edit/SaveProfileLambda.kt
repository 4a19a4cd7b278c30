/*
 * Builds single-value flows that validate form input and either emit an error result or call a
 * repository reached through the passed use case. Each flow re-runs its checks on every
 * collection. A suspend reader loads a content URI into memory as an AttachmentFile, resolving its
 * type and name and re-encoding images as rotated JPEG through the context holder.
 */
package app.profile.edit

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import attachment.CoroutineContextHolder
import app.profile.avatar.UpdateUserAvatarResult
import avatarerror.AvatarEmptyFirstNameError
import avatarerror.AvatarEmptyLastNameError
import avatarerror.AvatarFirstNameLengthError
import avatarerror.AvatarLastNameLengthError
import avatarerror.Modifier2
import exif.ExifReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import logging.Logger
import app.catalog.AttachmentFile
import profileerror.EmailFormatError
import profileerror.EmptyFirstNameError
import profileerror.EmptyLastNameError
import profileerror.FirstNameLengthError
import profileerror.LastNameLengthError
import profileresult.EditProfileResult
import ticket.ReplyToTicketUseCase
import ticketerror.ReplyBodyEmptyError
import ticketerror.ReplyBodyTooShortError
import support.ticket.model.ReplyToTicketResult
import dashboard.usecases.UpdateUserAvatarInteractor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.regex.Pattern

/** بدنه‌ی فلوهای ویرایش پروفایل، به‌روزرسانی آواتار، پاسخ به تیکت و خواندن فایل پیوست */
object SaveProfileLambda {

    /** اعتبارسنجی فیلدها؛ در صورت خطا نتیجه‌ی خطا و در غیر این صورت پاسخ مخزن منتشر می‌شود */
    fun saveProfile(
        useCase: EditProfileUseCase,
        firstName: String?,
        lastName: String?,
        email: String?
    ): Flow<EditProfileResult> = flow {
        // with(useCase) makes editProfileRepository resolve as a member of the passed use case.
        with(useCase) {
            val firstNameError = when {
                firstName.isNullOrBlank() -> EmptyFirstNameError
                // Names that pass the blank check must still be 3 to 100 characters long, so "Jo"
                // yields FirstNameLengthError.
                firstName.length !in 3..100 -> FirstNameLengthError
                else -> null
            }
            val lastNameError = when {
                lastName.isNullOrBlank() -> EmptyLastNameError
                lastName.length !in 3..100 -> LastNameLengthError
                else -> null
            }
            val emailPattern = Pattern.compile("""^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\.[A-Za-z]{2,6}${'$'}""")
            val emailError = when {
                email.isNullOrBlank() -> null
                !emailPattern.matcher(email).matches() -> EmailFormatError
                else -> null
            }
            // Every field is checked before deciding, so one emission can carry several errors at
            // once.
            val hasError = listOf(firstNameError, lastNameError, emailError).any { it != null }
            if (hasError) {
                emit(
                    EditProfileResult(
                        firstNameError = firstNameError,
                        lastNameError = lastNameError,
                        emailError = emailError
                    )
                )
            } else {
                // Both names are non-blank here, so orEmpty only changes the type, while email may
                // still be null or blank.
                emit(
                    editProfileRepository.edit(
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        email = email
                    )
                )
            }
        }
    }

    fun saveAvatarFromUseCase(
        useCase: UpdateUserAvatarInteractor,
        firstName: String?,
        lastName: String?,
        newAvatar: String?
    ): Flow<UpdateUserAvatarResult> = flow {
        with(useCase) {
            val firstNameError = when {
                firstName.isNullOrBlank() -> AvatarEmptyFirstNameError
                firstName.length !in 3..100 -> AvatarFirstNameLengthError
                else -> null
            }
            val lastNameError = when {
                lastName.isNullOrBlank() -> AvatarEmptyLastNameError
                lastName.length !in 3..100 -> AvatarLastNameLengthError
                else -> null
            }
            // The avatar is only checked for blankness, and its content or format is not inspected
            // here.
            val newAvatarError = when {
                newAvatar.isNullOrBlank() -> Modifier2
                else -> null
            }
            val hasError = listOf(firstNameError, lastNameError, newAvatarError).any { it != null }
            if (hasError) {
                emit(
                    UpdateUserAvatarResult(
                        firstNameError = firstNameError,
                        lastNameError = lastNameError,
                        newAvatarError = newAvatarError
                    )
                )
            } else {
                // Reached only when all three checks passed, so every orEmpty argument is already
                // non-blank.
                emit(
                    updateUserAvatarRepository.update(
                        firstName = firstName.orEmpty(),
                        lastName = lastName.orEmpty(),
                        newAvatar = newAvatar.orEmpty()
                    )
                )
            }
        }
    }

    //region ReplyToTicket

    fun replyToTicketFromUseCase(
        useCase: ReplyToTicketUseCase,
        body: String?,
        ticketId: String,
        tempFileUri: Uri?
    ): Flow<ReplyToTicketResult> = flow {
        with(useCase) {
            val bodyError = when {
                body.isNullOrBlank() -> ReplyBodyEmptyError
                // Non-blank bodies under 15 characters fail, spaces included: a 14-character body
                // is rejected and a 15-character one is accepted, with no upper limit.
                body.length < 15 -> ReplyBodyTooShortError
                else -> null
            }
            val hasError = listOf(bodyError).any { it != null }
            if (hasError) {
                emit(
                    ReplyToTicketResult(
                        bodyError = bodyError
                    )
                )
            } else {
                // ticketId is passed without checks, and tempFileUri, possibly null, is forwarded
                // as given.
                emit(
                    replyToTicketRepository.replyToTicket(
                        ticketId = ticketId,
                        body = body.orEmpty(),
                        tempFileUri = tempFileUri
                    )
                )
            }
        }
    }

    /** دریافت فایل پیوست از عکس یا پرونده باینری */
    suspend fun fetchAttachmentFile(
        contextHolder: CoroutineContextHolder,
        fileUri: Uri,
        quality: Int
    ): AttachmentFile? = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because the resolver query and the full stream read block.
        val context = contextHolder.context
        val contentResolver = context.contentResolver
        var mimeType = context.contentResolver.getType(fileUri) ?: "*/*"
        val displayName = try {
            // A null or empty cursor makes the block return null, and the elvis then uses the
            // URI's last path segment.
            context.contentResolver.query(fileUri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                } else {
                    Logger.log("Get file name from uri: Cursor is empty.")
                    null
                }
            } ?: fileUri.lastPathSegment
        } catch (e: Exception) {
            // Any exception, including a missing _display_name column, skips the path-segment
            // fallback, so the name becomes "attachment".
            Logger.log("Get file name from uri failed:")
            e.printStackTrace()
            null
        }
        var fileName = displayName ?: "attachment"
        // Opening can return null or throw IOException or SecurityException when the URI cannot be
        // read, and each of these cases ends the call with null.
        val inputStream = try {
            contentResolver.openInputStream(fileUri)
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return@withContext null
        // The whole stream is read into memory and closed by use before any image handling.
        inputStream.use { stream ->
            var bytes = ByteArrayOutputStream().use { output ->
                output.write(stream.readBytes())
                output.toByteArray()
            }
            // Throws CancellationException if the caller was cancelled during the read, before the
            // image handling starts.
            ensureActive()
            // Any type containing "image", such as image/png, is re-encoded, and inside this
            // branch the file is then labelled image/jpeg.
            if (mimeType.contains("image")) {
                // زاویه‌ی چرخش بر اساس جهت EXIF تصویر
                val rotation = when (ExifReader(bytes.inputStream()).orientation()) {
                    // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees, and any other
                    // value gives no rotation.
                    3 -> 180f
                    6 -> 90f
                    8 -> 270f
                    else -> 0f
                }
                // The extension is looked up from the original type before mimeType is
                // overwritten.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                mimeType = "image/jpeg"
                if (extension != null) {
                    // replace swaps every occurrence, not only the suffix: with image/png,
                    // "png_1.png" becomes "jpeg_1.jpeg", and a name without that text stays as it
                    // is.
                    fileName = fileName.replace(extension, "jpeg")
                }
                // The bytes are replaced by compressImage's output for this rotation, the caller's
                // quality and JPEG format.
                bytes = contextHolder.compressImage(bytes, rotation, quality, Bitmap.CompressFormat.JPEG)
            }
            // Non-image files return their original bytes, resolved type and name.
            AttachmentFile(mimeType, fileName, bytes)
        }
    }

    //endregion

}
