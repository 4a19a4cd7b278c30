/*
 * Navigation destination for a search over one CartoonType. It keeps that type's serializer in
 * childSerializers, created lazily, so SearchScreenSerializer reuses it for element 0.
 */
package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = SearchScreenSerializer::class)
data class SearchScreen(
    val cartoonType: CartoonType,
) {
    companion object {
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<CartoonType>() },
        )
    }
}
