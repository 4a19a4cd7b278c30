/*
 * Pairs an ImageVector with an Int of configuration flags, compared by value.
 */
package ui.graphics.cache

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
