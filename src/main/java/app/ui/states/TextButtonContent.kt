package app.ui.states

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/**
 * Follows the same pattern of a composable stored as a function value.
 */
class TextButtonContent(
    val text: String,
    val style: TextStyle,
    // Every variant renders the same label
    private val variant: Int
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Only text and style are set, so all other Text parameters keep their defaults.
     */
    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = text,
            style = style
        )
    }

    // A composable lambda is compiled into a function taking the composer and its change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(boxScope: RowScope, composer: Composer, p2: Int) {
        (content as (RowScope, Composer, Int) -> Unit)(boxScope, composer, p2)
    }
}
