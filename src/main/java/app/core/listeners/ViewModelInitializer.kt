/*
 * Creates an instance of a requested class in one of three ways, chosen by kind. Kind 0 looks the
 * class up among generated dependency providers and assisted factories. Kind 1 builds a
 * RetainedComponentViewModel on a fresh SubComponent. Kind 2 searches an array of Initializer
 * entries by model class. Only b, the path that takes extras, creates anything: a always throws,
 * and c passes this factory to FactoryDefaults.create. DelegatingViewModelFactory wraps a kind-0
 * instance and reaches it only for classes in its delegate map.
 */
package app.core.listeners

import androidx.lifecycle.q0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.x0_2
import app.compose.ComposeUtils
import app.di.AppComponent
import app.di.SubComponent
import app.di.ViewModelDependencies
import app.ui4.AppUtils
import builders.MapBuilder
import closeables.CloseableStore
import collect.AssistedFactories
import collect.MapSizes
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import defaults.FactoryDefaults
import lambdas.ExtrasLambda
import providers.Supplier
import requests.HttpRequestExecutor
import retained.RetainedComponentViewModel
import retained.RetainedEntryPoint
import viewmodel.Extras
import viewmodel.Initializer
import java.io.Closeable

// kind 0: view models from the dependency map, 1: retained component view model, 2: initializer list.
class ViewModelInitializer(private val kind: Int, private val instance: Any) : x0_2 {
    /**
     * Kind 2 needs instance to be an Array<Initializer>, and this constructor keeps kind and
     * instance consistent.
     */
    constructor(initializers: Array<Initializer>) : this(kind = 2, instance = initializers)

    override fun a(apiState: Class<*>): v0_2 {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
    }

    override fun b(apiState: Class<*>, extras: Extras): v0_2 {
        return when (kind) {
            0 -> {
                // A fresh registry is made for each creation. Its notifyListeners becomes the
                // closeable that is attached to the result's store below.
                val handlerGroup = ListenerRegistry()
                val httpRequestExecutor = (instance as HttpRequestExecutor)
                // The executor's app and sub components are combined with a value that q0_2.b
                // obtains from the extras.
                val viewModelDependencies = ViewModelDependencies(
                    appComponent = httpRequestExecutor.appComponent as AppComponent,
                    subComponent = httpRequestExecutor.subComponent as SubComponent,
                    savedStateHandle = q0_2.b(extras)
                )
                val entryPoint = AppUtils.unwrapComponent(
                    componentManager = viewModelDependencies, entryPoint = ViewModelEntryPoint::class.java
                )
                val appViewModelDependencies = (entryPoint as ViewModelDependencies)

                // The map is sized for its 35 entries and keyed by class name strings. A lookup
                // hits only when apiState.name equals one of these keys exactly.
                MapSizes.checkNonNegative(35, "expectedSize")
                val viewModelsMap = MapBuilder(35).apply {
                    put("yh.d", appViewModelDependencies.yhDProvider)
                    put("gi.f", appViewModelDependencies.giFProvider)
                    put("ri.e", appViewModelDependencies.riEProvider)
                    put("bj.d", appViewModelDependencies.bjDProvider)
                    put("lj.d", appViewModelDependencies.ljDProvider)
                    put("bh.h", appViewModelDependencies.bhHProvider)
                    put("vj.f", appViewModelDependencies.vjFProvider)
                    put("ql.i", appViewModelDependencies.qlIProvider)
                    put("dm.o1", appViewModelDependencies.dmO1Provider)
                    put("mm.k", appViewModelDependencies.mmKProvider)
                    put("um.r", appViewModelDependencies.umRProvider)
                    put("bh.k", appViewModelDependencies.bhKProvider)
                    put("qn.k", appViewModelDependencies.qnKProvider)
                    put("co.m0", appViewModelDependencies.coM0Provider)
                    put("oo.j", appViewModelDependencies.ooJProvider)
                    put("yo.j", appViewModelDependencies.yoJProvider)
                    put("kp.m", appViewModelDependencies.kpMProvider)
                    put("op.d", appViewModelDependencies.opDProvider)
                    put("wp.g", appViewModelDependencies.wpGProvider)
                    put("vk.m", appViewModelDependencies.vkMProvider)
                    put("lk.e", appViewModelDependencies.lkEProvider)
                    put("nh.f", appViewModelDependencies.nhFProvider)
                    put("hq.d", appViewModelDependencies.hqDProvider)
                    put("ts.m", appViewModelDependencies.tsMProvider)
                    put("rq.k", appViewModelDependencies.rqKProvider)
                    put("cr.d", appViewModelDependencies.crDProvider)
                    put("mr.d", appViewModelDependencies.mrDProvider)
                    put("gl.j", appViewModelDependencies.glJProvider)
                    put("ur.w", appViewModelDependencies.urWProvider)
                    put("gs.u", appViewModelDependencies.gsUProvider)
                    put("qt.k", appViewModelDependencies.qtKProvider)
                    put("et.d", appViewModelDependencies.etDProvider)
                    put("fn.q", appViewModelDependencies.fnQProvider)
                    put("bh.c0", appViewModelDependencies.bhC0Provider)
                    put("zt.e0", appViewModelDependencies.ztE0Provider)
                }.build(true)

                // The provider is null when the class name is not a key in the map.
                val provider = viewModelsMap[apiState.name] as Supplier<*>?
                val callbackKey = DelegatingViewModelFactory.creationCallbackKey
                // The callback is null when the extras hold nothing under creationCallbackKey.
                val delegate = extras.map[callbackKey] as ((Any?) -> Any?)?

                AppUtils.unwrapComponent(
                    componentManager = viewModelDependencies,
                    entryPoint = ViewModelEntryPoint::class.java
                ) as ViewModelEntryPoint

                val assistantFactory = AssistedFactories.factories[apiState]
                // Exactly one source must apply. If the class has an assisted factory, there must
                // be a callback and no provider, and the callback is applied to the factory. If
                // there is no factory and no callback, the provider is used. Every other
                // combination throws: a class with a provider plus a callback in extras fails with
                // the "Found creation callback" error.
                val viewModel: v0_2 = if (assistantFactory != null) {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class ${apiState.name}" +
                                    " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                        )
                    }

                    val delegate1 = delegate ?: throw IllegalStateException(
                        "Found @HiltViewModel-annotated class ${apiState.name}" +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                    )
                    delegate1.invoke(assistantFactory) as v0_2
                } else if (delegate != null) {
                    throw IllegalStateException(
                        "Found creation callback but class ${apiState.name}" +
                                " does not have an assisted factory specified in @HiltViewModel."
                    )
                } else if (provider != null) {
                    provider.get() as v0_2
                } else {
                    throw IllegalStateException(
                        "Expected the @HiltViewModel-annotated class ${apiState.name}" +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                    )
                }

                val closeable = Closeable(handlerGroup::notifyListeners)

                // Nothing is attached when the result's a is null. If the store is already closed,
                // the closeable is closed at once; otherwise it is added to the store's resources
                // while holding the store's lock.
                viewModel.a?.let { store ->
                    if (store.isClosed) {
                        CloseableStore.closeResource(closeable)
                    } else {
                        synchronized(store.lock) {
                            store.resources.add(closeable)
                        }
                    }
                }
                viewModel
            }

            1 -> {
                val mainActivity = (instance as MainActivity)
                val lambda = ExtrasLambda(3, extras)

                // The AppComponent comes from the activity's RetainedEntryPoint, and a new
                // SubComponent is built on it for each call. The extras are captured in
                // ExtrasLambda variant 3.
                val appComponent = (ComposeUtils.provideViewModel(
                    compose = mainActivity, modelClass = RetainedEntryPoint::class.java
                ) as AppComponent).self
                val subComponent = SubComponent(application = appComponent)
                RetainedComponentViewModel(subComponent, lambda)
            }

            else -> {
                val initializers = (instance as Array<Initializer>).copyOf()
                val modelClass = apiState.kotlin
                // The first initializer whose modelClass equals the requested Kotlin class wins,
                // so later duplicates are never used. Both a missing match and a null factory or
                // null result end in IllegalArgumentException.
                val initializer = initializers.firstOrNull { it.modelClass == modelClass }
                val result = initializer?.factory?.invoke(extras) as v0_2?
                result ?: throw IllegalArgumentException(
                    "No initializer set for given class ${(modelClass as kotlin.jvm.internal.e_2).c()}"
                )
            }
        }
    }

    override fun c(apiState: kotlin.jvm.internal.e_2, extras: Extras): v0_2 {
        val index = kind
        // Passes this factory to FactoryDefaults.create whatever the kind.
        return FactoryDefaults.create(this, apiState, extras)
    }
}
