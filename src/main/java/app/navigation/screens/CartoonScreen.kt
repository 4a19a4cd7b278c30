/*
 * Navigation destination for one cartoon, written and read by CartoonScreenSerializer.
 */
package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable(with = CartoonScreenSerializer::class)
data class CartoonScreen(
    val cartoonId: String = "",
    val cartoonSlug: String,
) {
    /**
     * Builds a screen from an id alone and leaves the slug empty.
     */
    constructor(cartoonId: String) : this(cartoonId = cartoonId, cartoonSlug = "")

    companion object
}
