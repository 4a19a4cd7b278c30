/*
 * Content lambda for an image loader's scope. It draws the painter with the scope's content
 * description and content scale, on a background of the given color in a plain rectangle, inset by
 * the given padding. Both caseIndex branches run the same steps. Each branch first works out
 * whether the scope has changed, then either emits the image or skips the group so the previous
 * output is kept.
 */
package app.cartoon.ui

import foundation.FoundationUi
import functions.Action4
import graphics.Shapes
import imageload.ImageScope
import layouts.InsetValues
import layouts.Paddings
import modifier.ModifierRoot
import painting.ImagePainter
import runtime.UiComposer

class SubcomposeImageContent(
    val color: Long,
    val padding: InsetValues,
    val painter: ImagePainter,
    val caseIndex: Int,
) : Action4 {
    /**
     * arg0 is the image scope, arg2 the composer and arg3 the changed-flags Int; arg1 is not used.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val scope = arg0 as ImageScope
                val composer = arg2 as UiComposer
                var flags = arg3 as Int
                // When neither bit in mask 6 is set, the scope's state is still unknown, so the
                // composer is asked: 4 means it changed and 2 means it did not. For example, flags
                // 0 with an unchanged scope become 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 4 else 2)
                }
                // The second argument compares bits 0x83 with 130; for example flags 2 give 2,
                // which differs from 130, so the body runs, while flags 130 give false.
                if (composer.shouldExecute(
                        flags and 1,
                        (flags and 0x83) != 130
                    )
                ) {
                    val description = scope.contentDescription
                    val contentScale = scope.contentScale
                    val base = ModifierRoot.empty
                    val rectangle = Shapes.rectangle
                    val modifier = Paddings.padding(
                        FoundationUi.background(base, color, rectangle),
                        padding
                    )
                    FoundationUi.image(
                        painter,
                        description,
                        modifier,
                        null,
                        contentScale,
                        0.0F,
                        composer,
                        8,
                        104
                    )
                } else {
                    // Skipping keeps the image emitted by the previous composition.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // This branch is the same as case 0, so both indexes draw the image in the same
                // way.
                val scope = arg0 as ImageScope
                val composer = arg2 as UiComposer
                var flags = arg3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(
                        flags and 1,
                        (flags and 0x83) != 130
                    )
                ) {
                    val description = scope.contentDescription
                    val contentScale = scope.contentScale
                    val base = ModifierRoot.empty
                    val rectangle = Shapes.rectangle
                    val modifier = Paddings.padding(
                        FoundationUi.background(base, color, rectangle),
                        padding
                    )
                    FoundationUi.image(
                        painter,
                        description,
                        modifier,
                        null,
                        contentScale,
                        0.0F,
                        composer,
                        8,
                        104
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
