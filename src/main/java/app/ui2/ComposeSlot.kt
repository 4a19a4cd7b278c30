/*
 * Adapts three-argument composable slots, choosing the behavior by kind. Kind 0 renders button
 * content with the stored shape. Kind 1 renders a toggle item with bottom padding. Kind 2, built
 * by the secondary constructor, returns the incoming modifier with a remembered highlight drawn
 * behind it. Only kind 2 returns something other than Unit.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.components.ToggleItem
import app.highlight.HighlightDrawer
import app.highlight.LocalColorHolder

internal class ComposeSlot(
    private val enabled: Boolean,
    private val content: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    constructor(content: () -> Any?, enabled: Boolean) : this(enabled, content, 2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val shape = content as ButtonShape
                val scope = p1 as ButtonScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Here enabled is the button's enabled state and content is its shape; the other
                // options are left null or 0.
                ButtonComposables.Content(
                    scope,
                    null,
                    enabled,
                    shape,
                    null,
                    null,
                    0f,
                    0f,
                    composer,
                    changed and 0xe or 0x6000000
                )
                return Unit
            }

            1 -> {
                val onChange = content as (Any?) -> Any?
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skips when the bits of changed under the mask 0x11 equal 16 and skipping is
                // allowed. For example, changed = 16 can skip, while changed = 17 runs.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val itemModifier = Modifier.padding(bottom = 6.dp)
                    ToggleItem(enabled, itemModifier, onChange, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val onDraw = content as () -> Any?
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // The replace group brackets the remembered drawer so its slot stays tied to this
                // call site.
                composer.startReplaceGroup(-196777734)
                val color = composer.consume(LocalColorHolder).color
                // The non-short-circuit or makes every changed() call run, because each call
                // records its value in the composer's slots. With ||, a true result would skip the
                // later checks and shift the slot positions.
                val changed = composer.changed(color) or composer.changed(onDraw) or composer.changed(enabled)
                var drawer = composer.rememberedValue()
                // A new drawer is built only on first composition or when the color, the draw
                // lambda or enabled changed; otherwise the remembered drawer is reused.
                if (changed || drawer == Composer.Empty) {
                    drawer = HighlightDrawer(color, onDraw, enabled)
                    composer.updateRememberedValue(drawer)
                }
                val result = modifier.drawBehind(drawer as DrawScope.() -> Unit)
                composer.endReplaceGroup()
                return result
            }
        }
    }
}
