/*
 * Creates every ViewModel the same way. It takes the Hilt-generated AppComponent from the
 * Application in the creation extras, builds the class-name map of constructors and runs the one
 * that matches the requested class.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The app's one ViewModel factory: every ViewModel comes from the application's [AppComponent],
 * through the ViewModel map of [viewModelProviders]. The application is taken from the creation
 * extras (an activity's and a navigation entry's default extras carry it), so the same factory
 * serves the activity (its default factory), viewModel(factory = AppViewModelFactory) in
 * composables, and the decompiled a4_2.I / qy.b_2.y lookups.
 */
object AppViewModelFactory : ViewModelProvider.Factory {

    /**
     * A class missing from the map throws; the map is built anew for each call, so each
     * ViewModel gets its own unscoped dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Fails with an IllegalStateException and this message when the extras have no
        // APPLICATION_KEY entry, for example with empty extras.
        val application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) {
            "The creation extras of ${modelClass.name} carry no application"
        }
        // An Application that is not a GeneratedComponentManager, or whose component is not an
        // AppComponent, fails here with a ClassCastException.
        val component = (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val provider = viewModelProviders(component, extras)[modelClass.name]
            ?: throw IllegalStateException(
                "Expected the ViewModel class ${modelClass.name} to be available in the ViewModel map of the app graph but none was found."
            )
        // cast throws a ClassCastException if the lambda under that key builds a ViewModel of a
        // different class than the key names.
        return modelClass.cast(provider())!!
    }
}
