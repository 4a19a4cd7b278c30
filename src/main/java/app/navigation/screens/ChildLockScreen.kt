/*
 * Navigation destination carrying a ChildLockDestination. It keeps that type's serializer in
 * childSerializers, created lazily, so ChildLockScreenSerializer reuses one instance for element
 * 0.
 */
package app.navigation.screens

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable(with = ChildLockScreenSerializer::class)
data class ChildLockScreen(
    val destination: ChildLockDestination,
) {
    companion object {
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<ChildLockDestination>() },
        )
    }
}
