/*
 * Performs one-time setup of the application object. It exposes the component held by
 * componentManager through generatedComponent(). On the first onCreate it pulls bindings from that
 * component and reads the saved theme index synchronously. It then stores the theme, notification
 * manager, connectivity provider and HTTP client on the BaseApplication, and all of this happens
 * before super.onCreate runs.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import app.catalog.ThemeMode
import app.coredata.AppSettingsStore
import app.coredata.ConnectivityProvider
import app.logging.AppLogger
import com.gartafen.dozabanesho.BaseApplication
import hilt.ComponentSupplier
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking

abstract class InjectableApplication : Application(),
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    @JvmField
    var injected: Boolean = false
    @JvmField
    val componentManager: ou.f_2

    init {
        componentManager = ou.f_2(ComponentSupplier(5, this))
    }

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // The flag is set before any lookup, so a later onCreate skips injection even if a cast
        // below threw.
        if (!injected) {
            injected = true
            val _component = componentManager.generatedComponent() as Downloader
            // This cast throws ClassCastException unless the concrete application also extends
            // BaseApplication.
            val _bApplication = this as BaseApplication
            val _appComp: AppComponent = _component as AppComponent
            val settingsDataStoreRepository = _appComp.providerTwo.get() as AppSettingsStore
            val currentAppTheme: ThemeMode = try {
                // runBlocking holds the calling thread until the read returns, so currentAppTheme
                // is set before onCreate finishes.
                val themeIndex: Int = runBlocking {
                    settingsDataStoreRepository.getFetchedCurrentAppThemeModeAsync()
                }
                // Unknown indexes fall back to the light theme
                when(themeIndex) {
                    0 -> ThemeMode.DEFAULT
                    1 -> ThemeMode.LIGHT
                    2 -> ThemeMode.DARK
                    else -> ThemeMode.LIGHT
                }
            } catch (e: Exception) {
                // Any exception from the read or from runBlocking is logged and yields LIGHT
                // instead of aborting onCreate.
                AppLogger.logger.error("Get current app theme synchronously failed:")
                e.printStackTrace()
                ThemeMode.LIGHT
            }
            _bApplication.currentAppTheme = currentAppTheme
            _bApplication.notificationManager = _appComp.providerThree.get() as NotificationManager
            _bApplication.connectivityObserver = _appComp.providerFive.get() as ConnectivityProvider
            _bApplication.httpClient = _appComp.providerSeven.get() as HttpClient
        }
        super.onCreate()
    }
}
