package app.event

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource

/**
 * A text that can be resolved with a [Context] or inside a composable function.
 */
sealed class UiText(): Parcelable {
    /**
     * Resolves the text with the resources of [context].
     */
    fun resolve(context: Context): String {
        // The when is exhaustive over the sealed subclasses, so adding a subclass requires a
        // branch here and in resolveCompose; an index outside the array throws.
        return when(this) {
            is DynamicString -> value
            is FormattedString -> context.getString(resId, *formatArgs)
            is PluralString -> context.resources.getQuantityString(resId, quantity, *formatArgs)
            is StringArrayItem -> context.resources.getStringArray(arrayResId)[index]
        }
    }

    /**
     * Resolves the text within a Compose tree.
     */
    @Composable
    fun resolveCompose(): String {
        return when(this) {
            is DynamicString -> value
            is FormattedString -> stringResource(resId, *formatArgs)
            is PluralString -> LocalResources.current.getQuantityString(resId, quantity, *formatArgs)
            is StringArrayItem -> LocalResources.current.getStringArray(arrayResId)[index]
        }
    }

    /** The same as [resolveCompose], under the name most screens call. */
    @Composable
    fun asString(): String = resolveCompose()

    /** The same as [resolve], under the name most ViewModels call. */
    fun asString(context: Context): String = resolve(context)

    fun asString(resources: Resources): String = when (this) {
        is DynamicString -> value
        is FormattedString -> resources.getString(resId, *formatArgs)
        is PluralString -> resources.getQuantityString(resId, quantity, *formatArgs)
        is StringArrayItem -> resources.getStringArray(arrayResId)[index]
    }

    /**
     * The subclasses as the code also names them: UiText.FormattedString/StringResource/Res(resId,
     * args...), UiText.DynamicString(value), UiText.PluralString(resId, quantity, args...).
     */
    companion object {
        fun FormattedString(@StringRes resId: Int, vararg formatArgs: Any): UiText =
            app.event.FormattedString(resId, *formatArgs)

        fun StringResource(@StringRes resId: Int, vararg formatArgs: Any): UiText =
            app.event.FormattedString(resId, *formatArgs)

        fun Res(@StringRes resId: Int, vararg formatArgs: Any): UiText =
            app.event.FormattedString(resId, *formatArgs)

        fun DynamicString(value: String): UiText = app.event.DynamicString(value)

        fun PluralString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): UiText =
            app.event.PluralString(resId, quantity, *formatArgs)
    }
}
