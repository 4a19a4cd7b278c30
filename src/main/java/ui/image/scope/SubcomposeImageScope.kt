/*
 * Wraps a parent BoxScope with a painter and its layout settings, delegating every BoxScope member
 * to the parent. equals stays the generated one over the five properties, while hashCode and
 * toString also fold in constant values.
 */
package ui.image.scope

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter

data class SubcomposeImageScope(
    val parentScope: BoxScope,
    val painter: AsyncImagePainter,
    val contentDescription: String?,
    val alignment: Alignment,
    val contentScale: ContentScale
) : BoxScope by parentScope {

    // Alpha 1.0, no color filter and clipping are fixed parts of the scope's identity
    override fun hashCode(): Int {
        var result = parentScope.hashCode()
        result = 31 * result + painter.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + 1.0f.hashCode()
        // 961 is 31 squared: the null color filter adds 0 in one step, then the hash of true is
        // added in the next.
        return result * 961 + true.hashCode()
    }

    override fun toString(): String =
        "RealSubcomposeAsyncImageScope(parentScope=$parentScope, painter=$painter, contentDescription=$contentDescription" +
            ", alignment=$alignment, contentScale=$contentScale, alpha=1.0, colorFilter=null, clipToBounds=true)"
}
