/*
 * Lazy initializer chosen by id; only id 10 is handled.
 */
package lambdas

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination

/**
 * Initializer of a serializer kept in a class's lazy, chosen by [id]; 10 builds the serializer of
 * ChildLockDestination.
 */
class SerializerInitializer(private val id: Int) : () -> Any {
    /**
     * Any other id throws IllegalArgumentException naming it, so a new serializer needs its own
     * branch here.
     */
    override fun invoke(): Any = when (id) {
        10 -> ChildLockDestination.createSerializer()
        else -> throw IllegalArgumentException("No serializer for id $id")
    }
}
