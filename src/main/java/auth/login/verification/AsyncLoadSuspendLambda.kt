package auth.login.verification

import android.content.Context
import androidx.compose.runtime.MutableState
import app.auth.*
import app.cartoon.download.DownloadDependencies
import app.download.ItemListener
import app.download.request.DownloadRequestFactory
import app.download4.DownloadQueueCallback
import app.logging.AppLogger
import app.otp.result.VerifyLoginResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import va.p_2
import va.q_2
import va.t_2

internal suspend fun loginAndVerifyFlow(
    collector: FlowCollector<Any?>,
    deps: VerifyLoginDependencies,
    phone: String?,
    otp: String?
) {
    // Both checks run first so one result carries every field error at once.
    val phoneError = phoneValidation(phone)
    val otpError = otpValidation(otp)
    val hasErrors = listOf(phoneError, otpError).any { it != null }
    if (hasErrors) {
        collector.emit(VerifyLoginResult(phone = phoneError, otp = otpError))
        return
    }
    // Both values are non-blank here; orEmpty only narrows the nullable type.
    collector.emit(deps.verifyLoginRepository.loginAndVerify(phone.orEmpty(), otp.orEmpty()))
}

internal suspend fun loadLottieFonts(
    coreData: t_2,
    context: Context,
    source: q_2,
    state: MutableState<p_2>
) {
    var attempt = 0
    var lastError: Throwable? = null
    // At most one failed load: the next pass reports it to coreData.b and stops.
    while (state.value.e.value.not()) {
        if (attempt != 0) {
            // The retry callback never asks for another attempt
            coreData.b(attempt, lastError!!)
            break
        }
        try {
            val fontAssetsFolder = "fonts/"
            // A blank folder gives null; a missing slash is added, e.g. "fonts" becomes "fonts/".
            val fontFilePrefix = when {
                fontAssetsFolder.isBlank() -> null
                !fontAssetsFolder.endsWith('/') -> "$fontAssetsFolder/"
                else -> fontAssetsFolder
            }
            val fontExtension = ".ttf"
            // A bare extension gets its dot, e.g. "ttf" becomes ".ttf".
            val fontFileExtension =
                if (!fontExtension.isBlank() && !fontExtension.startsWith(".")) ".$fontExtension" else fontExtension
            val composition = r1.d_2.r(
                context,
                source,
                null,
                fontFilePrefix,
                fontFileExtension,
                "__LottieInternalDefaultCacheKey__"
            )
            val holder = state.value
            // Check and write under the holder lock so a holder whose d is set keeps its value.
            synchronized(holder) {
                if (!holder.d.value) {
                    holder.b.value = composition
                    holder.a.S(composition)
                }
            }
        } catch (e: Throwable) {
            lastError = e
            attempt += 1
        }
    }
    // Report the last error through c only while d is still unset.
    if (!state.value.d.value && lastError != null) {
        state.value.c(lastError)
    }
}

internal suspend fun addFileToDownloadQueue(
    deps: DownloadDependencies,
    url: String,
    season: Int,
    listener: Continuation<*>
) {
    try {
        val networser = deps.fetch.get()
        val userId = deps.dataStoreRepository.get().getUserProfileId()
        val request = DownloadRequestFactory.createDownloadRequest(
            userId = userId,

            videoUrl = url,
            isNotBatched = true,
            repeatDownload = season,
            fileReader = deps.fileReader.get()
        )
        networser.enqueue(request, ItemListener(listener), DownloadQueueCallback(listener))
        return
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled, so cancellation is not logged as a queue
        // failure.
        coroutineContext.ensureActive()
        AppLogger.logger.error("Add file to download queue Exception:")
        e.printStackTrace()
    }
}

/**
 * Digits only; ending in 9 needs exactly 10 digits, ending in 0 exactly 11; longer gives
 * NotChecked.
 */
private fun phoneValidation(phone: String?) = when {
    phone.isNullOrBlank() -> PhoneEmpty
    phone.any { it.isDigit().not() } -> PhoneFormatInvalid
    phone.last() == '9' -> when {
        phone.length < 10 -> PhoneLengthInvalid
        phone.length == 10 -> null
        else -> NotChecked
    }
    phone.last() == '0' -> when {
        phone.length <= 10 -> PhoneLengthInvalid
        phone.length == 11 -> null
        else -> NotChecked
    }
    else -> PhoneFormatInvalid
}

/**
 * Accepts exactly four digits.
 */
private fun otpValidation(otp: String?) = when {
    otp.isNullOrBlank() -> OtpEmpty
    otp.any { it.isDigit().not() } -> OtpNotNumeric
    otp.length < 4 -> OtpTooShort
    otp.length > 4 -> OtpTooLong
    else -> null
}
