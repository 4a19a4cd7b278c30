/*
 * Loads a composition from source through r1.d_2.r, using the fonts/ asset folder and .ttf
 * extension, and stores it into the holder in state under that holder's lock. The loop runs while
 * state.value.e.value is false; a failed load is passed to coreData.b on the next pass, which ends
 * the loop.
 */
package auth.login.verification

import android.content.Context
import androidx.compose.runtime.MutableState
import va.p_2
import va.q_2
import va.t_2

internal suspend fun loadLottieFonts(
    coreData: t_2,
    context: Context,
    source: q_2,
    state: MutableState<p_2>
) {
    var attempt = 0
    var lastError: Throwable? = null
    while (state.value.e.value.not()) {
        if (attempt != 0) {
            // The retry callback never asks for another attempt
            coreData.b(attempt, lastError!!)
            break
        }
        try {
            val fontAssetsFolder = "fonts/"
            // "fonts/" already ends with '/', so it is kept as is, and a blank folder would give
            // null.
            val fontFilePrefix = when {
                fontAssetsFolder.isBlank() -> null
                !fontAssetsFolder.endsWith('/') -> "$fontAssetsFolder/"
                else -> fontAssetsFolder
            }
            val fontExtension = ".ttf"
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
            // The check and both writes happen under one lock and are skipped once holder.d.value
            // is true.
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
    if (!state.value.d.value && lastError != null) {
        state.value.c(lastError)
    }
}
