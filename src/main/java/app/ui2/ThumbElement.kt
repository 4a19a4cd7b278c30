/*
 * Modifier element that creates and updates a ThumbNode from an interaction source, a checked flag
 * and an animation spec. Compose calls create for a new node and update when a replacing element
 * compares unequal, so equals and hashCode cover exactly these three fields.
 */
package app.ui2

import androidx.compose.ui.node.ModifierNodeElement

internal class ThumbElement(
    val interactionSource: b0.j,
    val checked: Boolean,
    val animationSpec: v.e1_2
) : ModifierNodeElement<ThumbNode>() {

    override fun create(): ThumbNode {
        return ThumbNode().apply {
            interactionSource = this@ThumbElement.interactionSource
            checked = this@ThumbElement.checked
            animationSpec = this@ThumbElement.animationSpec
            // NaN marks the initial offset and size as unknown; update creates no animatable until
            // the node holds a real value.
            initialOffset = Float.NaN
            initialSize = Float.NaN
        }
    }

    override fun update(node: ThumbNode) {
        node.interactionSource = interactionSource
        if (node.checked != checked) {
            // Runs only when checked changes, while the node still holds the old value.
            t2.l_2.l(node)
        }
        node.checked = checked
        node.animationSpec = animationSpec

        // The animatables are created once their initial values are known.
        if (node.sizeAnim == null && !node.initialSize.isNaN()) {
            // Each animatable is created at most once; later updates keep the existing one.
            node.sizeAnim = v.d_2.a(node.initialSize)
        }
        if (node.offsetAnim == null && !node.initialOffset.isNaN()) {
            node.offsetAnim = v.d_2.a(node.initialOffset)
        }
    }
    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun toString(): String =
        "ThumbElement(interactionSource=$interactionSource, checked=$checked, animationSpec=$animationSpec)"

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ThumbElement &&
                interactionSource == other.interactionSource &&
                checked == other.checked &&
                animationSpec == other.animationSpec
                )
    }

}
