/*
 * Maps an integer id to a newly built object, mostly kotlinx list serializers over String or over
 * DTO serializers. Other ids give service lists, a registry, empty lists or null. Callers receive
 * Any? and must cast the result to the type their id expects.
 */
package support.ticket

import app.articles.remote.ArticleDtoSerializer
import builtin.BuiltinComponentService
import builtin.BuiltinFactoryService
import collections.toReadOnlyList
import composition.DefaultCompositionValue
import app.remote.dto.AccentDtoSerializer
import app.remote.dto.AgeDtoSerializer
import app.remote.dto.CartoonDtoSerializer
import app.remote.dto.CategoryDtoSerializer
import app.remote.dto.ChildDtoSerializer
import dto.EntryDtoSerializer
import app.remote.dto.LanguageDtoSerializer
import app.remote.dto.LanguageDtoSerializer2
import extension.ExtensionComponentService
import factory.FactoryBuilder
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.ServiceConfigurationError
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.compose2.LambdaBundle
import model.InitializedModel
import optional.OptionalFactoryService
import plugins.ComponentService
import plugins.FactoryService
import registry.ValueRegistry
import standard.StandardFactoryService

/**
 * Lazily creates the value selected by [providerId].
 */
class ServiceProviderFactory(private val providerId: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Several ids share a result type, and ids 13, 27, 28 and any id outside 0..28 all return
        // null, so null does not mark an unknown id.
        return when (providerId) {
            0 -> ListSerializer(String.serializer())
            1 -> ListSerializer(String.serializer())
            2 -> ListSerializer(String.serializer())
            3 -> ListSerializer(String.serializer())
            4 -> DefaultCompositionValue
            5 -> androidx.lifecycle.t0_2()
            6 -> {
                // Only one initializer, for InitializedModel, is added before build() produces the
                // result.
                val builder = FactoryBuilder(1)
                builder.addInitializer(InitializedModel::class, LambdaBundle(25))
                builder.build()
            }
            7 -> {
                // Any failure while creating the services is rethrown as
                // ServiceConfigurationError, keeping the original as its cause; the try covers
                // only the list creation.
                val iterator = try {
                    listOf<ComponentService>(BuiltinComponentService(), ExtensionComponentService()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                // The iterator is drained into a list in declaration order, and that list is then
                // passed to toReadOnlyList.
                toReadOnlyList(iterator.asSequence().toList())
            }
            8 -> {
                // Same pattern as id 7, with three factory services in the order standard,
                // builtin, optional.
                val iterator = try {
                    listOf<FactoryService>(StandardFactoryService(), BuiltinFactoryService(), OptionalFactoryService()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                toReadOnlyList(iterator.asSequence().toList())
            }
            9 -> ListSerializer(String.serializer())
            10 -> ListSerializer(String.serializer())
            11 -> ListSerializer(String.serializer())
            // Starts from an empty LinkedHashMap, which keeps insertion order.
            12 -> ValueRegistry(LinkedHashMap())
            13 -> null
            14 -> ListSerializer(LanguageDtoSerializer2)
            15 -> ListSerializer(AgeDtoSerializer)
            16 -> ListSerializer(LanguageDtoSerializer)
            17 -> ListSerializer(CategoryDtoSerializer)
            18 -> ListSerializer(EntryDtoSerializer)
            19 -> ListSerializer(AccentDtoSerializer)
            20 -> ListSerializer(ChildDtoSerializer)
            21 -> ListSerializer(ArticleDtoSerializer)
            22 -> ListSerializer(CartoonDtoSerializer)
            23 -> ListSerializer(CartoonDtoSerializer)
            24 -> ListSerializer(CartoonDtoSerializer)
            // Ids 25 and 26 each return a new empty mutable list, so no list is shared between
            // calls.
            25 -> ArrayList<Any?>()
            26 -> ArrayList<Any?>()
            27 -> null
            28 -> null
            else -> null
        }
    }
}
