package ui.graphics.cache

import g2.f_2

/**
 * Data class, so two entries are equal only when both the vector and configFlags match.
 */
internal data class ImageVectorEntry(
    val imageVector: f_2,
    val configFlags: Int
)
