/*
 * Renders one of two variants of a themed footer block inside a button content scope, with the
 * variant chosen by id. Each variant remembers a group content lambda and a footer content lambda
 * built from the stored fields. It then passes both lambdas, with the controller, to the footer
 * layout. The variants differ in the ids they give those two lambdas and in their remember keys.
 * When the composer reports that nothing changed, the whole group is skipped.
 */
package app.action

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import childprofile.LimitedAgesSliderRange
import composables.ComposableLambdas
import footer.FooterController
import graphics.BackgroundStyle
import material.ButtonContent
import app.ui2.ButtonShape
import material.ButtonState
import material.FooterLayouts

/**
 * Stores the styling, state and controller shared by both variants; id 0 selects the first variant
 * and any other id the second.
 */
class ThemedContentBlock(
                        @JvmField val controller: FooterController,
                        @JvmField val background: BackgroundStyle,
                        @JvmField val buttonState: ButtonState,
                        @JvmField val sliderRange: LimitedAgesSliderRange,
                        @JvmField val textStyle: TextStyle,
                        @JvmField val cancellable: Boolean,
                        @JvmField val buttonShape: ButtonShape,
                        @JvmField val id: Int,
                        ) : (ButtonContent, Composer, Int) -> Unit {
        override operator fun invoke(
            scope: ButtonContent,
            composer: Composer,
            changed: Int,
                        ) {
                // Masks the change flags. shouldExecute receives the lowest flag bit and whether
                // the masked value differs from 16.
                val dirty = changed and 0x11
                when (id) {
                0 -> {
                        if (composer.shouldExecute(changed and 1, dirty != 16)) {
                            // Group content gets id 0 here and footer content gets id 1; the other
                            // branch swaps them.
                            val content = ComposableLambdas.remember(865569843, GroupContent(background, buttonState, sliderRange, textStyle, 0), composer)
                            FooterLayouts.footer(content, null, controller, ComposableLambdas.remember(-1009550440, FooterContent(cancellable, controller, buttonShape, 1), composer), composer, 24966)
                        } else {
                            composer.skipToGroupEnd()
                        }
                }

                else -> {
                        if (composer.shouldExecute(changed and 1, dirty != 16)) {
                            // Uses different remember keys from the first branch, so each variant
                            // keeps its own remembered lambdas.
                            val content = ComposableLambdas.remember(-691282381, GroupContent(background, buttonState, sliderRange, textStyle, 1), composer)
                            FooterLayouts.footer(content, null, controller, ComposableLambdas.remember(1309530990, FooterContent(cancellable, controller, buttonShape, 0), composer), composer, 24966)
                        } else {
                            composer.skipToGroupEnd()
                        }
                }

                }
        }

}
