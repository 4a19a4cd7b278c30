/*
 * Turns settings writes, core data, children and session loads, and a multiplication captcha into
 * cold single-value flows. Nothing runs until a flow is collected, and each collection repeats the
 * work. The subtitle store methods and the locale method catch exceptions, log them and emit an
 * ErrorState carrying a specific error. The loaders have no catch, so their failures reach the
 * collector.
 */
package app.settings3

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.LocaleListCompat
import app.catalog.AppLocale
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.ErrorState
import app.catalog.FontSize
import app.catalog.MathCaptcha
import app.catalog.SuccessResult
import app.coredata.AppSettingsStore
import app.coredata.ChildrenFetcher
import app.coredata.CoreDataRepository
import app.coredata.MathCaptchaGenerator
import app.coredata.SessionManager2
import app.errors.SubtitleBackgroundColorError
import app.errors.SubtitleFontSizeError
import app.errors.SubtitleTextColorError
import app.failures.AppLocaleError
import app.failures.MathCaptchaError
import app.logging.AppLogger
import kotlin.random.Random
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SettingsStoreTask {
    /**
     * After the write returns, SuccessResult(Unit) is emitted; if the write throws, the exception
     * is logged and ErrorState(SubtitleBackgroundColorError) is emitted instead.
     */
    fun storeSubtitleBackgroundColor(store: AppSettingsStore, color: BackgroundColor): Flow<Any> = flow {
        try {
            store.setSubtitleBackgroundColor(color)
            emit(SuccessResult(Unit))
        } catch (e: Exception) {
            // A cancelled collector must not be reported as a failure
            currentCoroutineContext().ensureActive()
            AppLogger.logger.log("Store subtitle background color Exception:")
            e.printStackTrace()
            emit(ErrorState(SubtitleBackgroundColorError))
        }
    }

    /**
     * Follows the same write-then-emit pattern as the background colour method, with
     * SubtitleFontSizeError as its failure value.
     */
    fun storeSubtitleFontSize(store: AppSettingsStore, size: FontSize): Flow<Any> = flow {
        try {
            store.setSubtitleFontSize(size)
            emit(SuccessResult(Unit))
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            AppLogger.logger.log("Store subtitle font size Exception:")
            e.printStackTrace()
            emit(ErrorState(SubtitleFontSizeError))
        }
    }

    /**
     * Follows the same pattern again, with SubtitleTextColorError as its failure value.
     */
    fun storeSubtitleTextColor(store: AppSettingsStore, color: ColorCategory): Flow<Any> = flow {
        try {
            store.setSubtitleTextColor(color)
            emit(SuccessResult(Unit))
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            AppLogger.logger.log("Store subtitle text color Exception:")
            e.printStackTrace()
            emit(ErrorState(SubtitleTextColorError))
        }
    }

    /**
     * With no catch here, an exception from load() ends the flow at the collector rather than
     * becoming an ErrorState.
     */
    fun loadCoreData(repository: CoreDataRepository) = flow {
        emit(repository.load())
    }

    fun generateMathCaptcha(generator: MathCaptchaGenerator): Flow<Any> = flow {
        val captcha = try {
            // nextInt excludes its upper bound, so first is 2 to 9 and second is 5 to 9. For
            // example, 3 and 7 give the operand strings "3" and "7" and a result of 21, so results
            // fall between 10 and 81.
            val first = Random.nextInt(2, 10)
            val second = Random.nextInt(5, 10)
            SuccessResult(MathCaptcha(number1 = first.toString(), number2 = second.toString(), result = first * second))
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            AppLogger.logger.log("Generator math captcha Exception:")
            e.printStackTrace()
            ErrorState(MathCaptchaError)
        }
        emit(captcha)
    }

    /**
     * Like the other loaders, this emits whatever the call returns, and any exception propagates
     * to the collector.
     */
    fun fetchChildren(fetcher: ChildrenFetcher) = flow {
        emit(fetcher.fetch())
    }

    fun loadSession(manager: SessionManager2) = flow {
        emit(manager.load())
    }

    /**
     * Uses loadLatest() rather than load(); otherwise it works the same way as loadCoreData.
     */
    fun loadLatestCoreData(repository: CoreDataRepository) = flow {
        emit(repository.loadLatest())
    }

    /**
     * Uses loadSaved(); it has the same single-emit, no-catch shape as the other loaders.
     */
    fun loadSavedCoreData(repository: CoreDataRepository) = flow {
        emit(repository.loadSaved())
    }

    fun storeCurrentAppLocale(
        store: AppSettingsStore,
        language: AppLocale
    ): Flow<Any> = flow {
        try {
            // An exception from settings() or setApplicationLocales is logged and turned into
            // false here, so the collector still receives SuccessResult. The outer catch sees only
            // what escapes this block.
            val stored = try {
                store.settings()
                val layoutDirection = LayoutDirection.Ltr
                // The locale applied is the language argument's tag, in the hyphen form a language
                // tag takes; DEFAULT's empty tag gives an empty list, which follows the system.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.localeTag.replace('_', '-')))
                false
            } catch (e: Exception) {
                AppLogger.logger.log("Store current app locale failed:")
                e.printStackTrace()
                false
            }
            emit(SuccessResult(stored))
        } catch (e: Exception) {
            currentCoroutineContext().ensureActive()
            AppLogger.logger.log("Store current app locale Exception:")
            e.printStackTrace()
            emit(ErrorState(AppLocaleError))
        }
    }
}
