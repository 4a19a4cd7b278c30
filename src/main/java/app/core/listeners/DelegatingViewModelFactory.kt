/*
 * Routes instance creation by class. Classes that the delegate KeyMap contains go to a kind-0
 * ViewModelInitializer wrapping an HttpRequestExecutor, and all other classes go to the fallback.
 * create() pulls the factory entry point from the host activity's component and wires its delegate
 * map and app and sub components into a new instance.
 */
package app.core.listeners

import activity.HostActivity
import androidx.lifecycle.v0_2
import androidx.lifecycle.x0_2
import app.di.AvailableState
import app.ui4.AppUtils
import defaults.FactoryDefaults
import keymaps.KeyMap
import keys.ViewModelKey
import requests.HttpRequestExecutor
import viewmodel.Extras

class DelegatingViewModelFactory(
    private val delegate: KeyMap,
    private val fallback: x0_2,
    assistedFactory: HttpRequestExecutor
) : x0_2 {

    private val assistedFactory = ViewModelInitializer(0, instance = assistedFactory)

    /**
     * For a class the delegate map contains, the class-only path always throws, since that path
     * has no extras to pass on.
     */
    override fun a(apiState: Class<*>): v0_2 {
        return if (delegate.containsKey(apiState))
            throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
        else
            fallback.a(apiState)
    }

    override fun b(apiState: Class<*>, extras: Extras): v0_2 {
        return if (delegate.containsKey(apiState))
            assistedFactory.b(apiState = apiState, extras = extras)
        else
            fallback.b(apiState, extras)
    }

    /**
     * Hands this factory to FactoryDefaults.create rather than routing by class itself.
     */
    override fun c(apiState: kotlin.jvm.internal.e_2, extras: Extras): v0_2 {
        return FactoryDefaults.create(this, apiState, extras)
    }

    companion object {
        @JvmField
        val creationCallbackKey = ViewModelKey(4)

        @JvmStatic
        fun create(componentManager: HostActivity, fallback: x0_2): DelegatingViewModelFactory {
            val entryPoint = AppUtils.unwrapComponent(
                componentManager = componentManager,
                entryPoint = FactoryEntryPoint::class.java
            )
            val availableState = (entryPoint as FactoryEntryPoint as AvailableState)

            return DelegatingViewModelFactory(
                delegate = availableState.delegate(),
                fallback = fallback,
                assistedFactory = HttpRequestExecutor(
                    4,
                    appComponent = availableState.appComponent,
                    subComponent = availableState.subComponent
                )
            )
        }
    }

}
