/*
 * Lazily builds and caches a Hilt component for the main activity. A mode 0 holder makes a mode 1
 * holder as its provider; on the first generatedComponent call it gets a SubComponent from that
 * holder through EntryPoints and wraps its root and self in a RegistryModule. A mode 1 holder
 * takes its component from a CrashContext ViewModel reached through provideViewModel. Both modes
 * cache in one field with double-checked locking, so later calls return the first result.
 */
package hilt

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.di.RegistryModule
import app.di.SubComponent
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import app.core.listeners.c_2

/**
 * Mode 0 holds the activity component, built from a mode 1 holder;
 * mode 1 holds the activity-retained component kept in a ViewModel.
 */
class HiltActivityComponentHolder(
    private val activity: MainActivity,
    private val mode: Int,
) : GeneratedComponentManager<Any?> {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees the finished
     * component.
     */
    @Volatile
    private var component: Any? = null
    private val lock = Any()
    /**
     * Only mode 1 uses the activity itself; every other mode builds a fresh mode 1 holder, so
     * nesting stops after one level.
     */
    private val componentProvider: GeneratedComponentManager<*> = when (mode) {
        1 -> activity
        else -> HiltActivityComponentHolder(activity, 1)
    }

    private fun activityComponent(): Any? {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = createComponent()
                }
            }
        }
        return component
    }

    fun createComponent(): RegistryModule {
        // Throws IllegalStateException naming the class found, or hinting at the manifest when it
        // is the plain Application.
        check(activity.application is GeneratedComponentManager<*>) {
            "Hilt Activity must be attached to an @HiltAndroidApp Application. ${
                if (Application::class.java == activity.application.javaClass) {
                    "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                } else {
                    "Found: ${activity.application.javaClass}"
                }
            }"
        }
        val subComponent = EntryPoints.get(componentProvider, ActivityComponentEntryPoint::class.java) as SubComponent
        return RegistryModule(subComponent.root, subComponent.self)
    }

    /**
     * Any mode other than 0 takes the ViewModel branch.
     */
    override fun generatedComponent(): Any? = when (mode) {
        0 -> activityComponent()
        else -> {
            if (component == null) {
                synchronized(lock) {
                    if (component == null) {
                        // In mode 1 componentProvider is the activity, so this cast holds.
                        component = provideViewModel(activity, componentProvider as MainActivity)
                            .get(CrashContext::class).component
                    }
                }
            }
            component
        }
    }

    companion object {
        @JvmStatic
        fun provideViewModel(activity: MainActivity, activity2: MainActivity): ViewModelProvider {
            val factory = c_2(1, activity2)
            val store = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            // The provider is tied to the activity's ViewModelStore, so repeated gets on that
            // store return the same ViewModel.
            return ViewModelProvider(store, factory = factory, extras)
        }
    }
}
