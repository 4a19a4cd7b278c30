/*
 * Holds the block that DefaultRequestContinuation's label 0 body runs on a fresh
 * DefaultRequestBuilder before merging its headers, URL and attributes into a request; the
 * companion holds a shared Config and the request attribute key.
 */
package app.request.defaults

import app.coroutine.Transform1
import attributes.AttributeKey
import typeinfo.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class DefaultRequestPlugin(@JvmField val configure: Transform1) {

    companion object {
        @JvmField
        val Config: Config = Config(6)

        @JvmField
        val KEY: AttributeKey

        /**
         * typeOf can throw, so KEY may carry a null type.
         */
        init {
            val kClass = DefaultRequestPlugin::class
            var type: KType? = null
            try {
                type = typeOf<DefaultRequestPlugin>()
            } catch (e: Throwable) {
                // the key is created without a type when it cannot be resolved
            }
            KEY = AttributeKey("DefaultRequest", TypeInfo(kClass, type))
        }
    }
}
