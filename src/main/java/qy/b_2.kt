/*
 * Returns the ViewModel of the requested class for a store owner: the provider hands back the
 * instance already kept in the owner's store, or has AppViewModelFactory create it there on the
 * first request. Later calls with the same owner and class therefore share one instance.
 */
package qy

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppViewModelFactory
import kotlin.reflect.KClass

/**
 * Library adapter: the ViewModel lookup of the decompiled composables (koin's resolveViewModel).
 * The ViewModel of [modelClass] is kept in [owner]'s store and created by the app graph's factory,
 * whatever the owner is (the activity or a navigation entry).
 */
object b_2 {
    /**
     * [scope] is what a4_2.I hands over for the owner; the app graph's factory is used in its
     * place, because a navigation entry's own default factory cannot build the app's ViewModels.
     */
    @JvmStatic
    fun y(
        modelClass: KClass<out ViewModel>,
        owner: ViewModelStoreOwner,
        scope: Any?,
        extras: CreationExtras,
        composer: e1.s_2,
    ): ViewModel {
        // The provider keys the stored instance by the class, so two lookups with one owner and
        // one class yield the same ViewModel; extras reach the factory only when it creates one.
        return ViewModelProvider.create(owner.viewModelStore, AppViewModelFactory, extras)[modelClass]
    }
}
