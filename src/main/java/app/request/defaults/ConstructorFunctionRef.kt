/*
 * Supplies a zero-argument function object whose invoke builds a new StoreState on every call; the
 * shared INSTANCE names StoreState as owner and a constructor taking three nullable Long values.
 */
package app.request.defaults

import app.coroutine.Transform0
import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.a_2

// Constructor reference that creates a StoreState with its default values.
class ConstructorFunctionRef(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    a_2(arity, flags, owner, receiver, name, signature), Transform0 {

    override fun invoke(): Any? {
        return StoreState()
    }

    companion object {
        /**
         * One shared instance is enough, since invoke keeps no state between calls.
         */
        @JvmField
        val INSTANCE = ConstructorFunctionRef(0, 0, StoreState::class.java, CallableReference.NO_RECEIVER, "<init>",
            "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V")
    }
}
