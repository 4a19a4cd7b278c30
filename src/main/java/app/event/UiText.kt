package app.event

import android.content.Context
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
}
