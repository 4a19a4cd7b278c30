/*
 * Sets up process-wide services when the app process starts and supplies the app's single Coil
 * image loader. Fields are filled by Hilt during super.onCreate(), so everything in onCreate after
 * that call and the later lazy loader creation can use them. onCreate then activates analytics,
 * plants logging, applies the stored theme, starts streaming connectivity into ValidationGate, and
 * registers notification groups and channels. Each channel is attached to a group created just
 * before it, so the group ids and the order of the blocks must stay in step.
 */
package com.gartafen.dozabanesho

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.compose.ui.graphics.toArgb
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.memory.MemoryCache
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import app.catalog.ThemeMode
import app.coredata.ConnectivityProvider
import app.event.ValidationGate
import app.di.InjectableApplication
import dagger.hilt.android.HiltAndroidApp
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Path.Companion.toOkioPath
import theme.IconSource
import timber.log.Timber
import javax.inject.Inject

/**
 * Hilt generates the base class that injects the lateinit fields below, so reading them before
 * super.onCreate() throws UninitializedPropertyAccessException.
 */
@HiltAndroidApp
class BaseApplication : InjectableApplication(), SingletonImageLoader.Factory {

    @Inject
    lateinit var connectivityObserver: ConnectivityProvider

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var currentAppTheme: ThemeMode

    @Inject
    lateinit var httpClient: HttpClient

    /**
     * Coil calls this lazily, the first time the singleton loader is needed, which is after
     * onCreate has run, so httpClient is already injected.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context).components {
            // Network image requests go through the app's injected Ktor client rather than a
            // separate client, so they share its configuration.
            add(KtorNetworkFetcherFactory(httpClient = httpClient))
            // SVG support is added for every API level; only the animated-image decoder below
            // depends on the version.
            add(SvgDecoder.Factory())
            // Animated images are decoded natively from API 28 on
            if (Build.VERSION.SDK_INT >= 28) add(AnimatedImageDecoder.Factory())
            else add(GifDecoder.Factory())
        }
            .crossfade(200)
            .networkCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            .diskCache {
                // Disk-cached images live in an "image_cache" folder under the app cache dir,
                // which the system may clear when storage runs low.
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache").toOkioPath())
                    .build()
            }
            .build()
    }

    /**
     * super.onCreate() must stay first because it performs the field injection that every later
     * step reads.
     */
    override fun onCreate() {
        super.onCreate()

        // ComposeUtils.init(this) stood here: ComposeUtils has no init in any file, so there is nothing to call.

        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withAppVersion("2.0.0")
            .build()
        // Activation happens before Timber is planted, so any logging from this step does not go
        // through Timber.
        AppMetrica.activate(this, config)

        // Until a tree is planted, Timber drops log calls, so anything logged earlier in startup
        // is lost.
        Timber.plant(Timber.DebugTree())

        // Runs before any activity is created, so the first screen already starts with the chosen
        // theme.
        currentAppTheme.applyTheme()

        // Connectivity is observed on a background scope for the app's lifetime
        val observer = connectivityObserver
        // The scope is never cancelled and collection runs on the IO dispatcher; each emission
        // overwrites the gate value, so the gate only ever holds the latest state.
        CoroutineScope(Dispatchers.IO).launch {
            // Each state goes to the gate that the ViewModels check before a request (what
            // SessionCheckLambda case 9 stores).
            observer.observe().collect { ValidationGate.validationState.value = it }
        }

        // Groups and channels exist only from API 26 (O) on, so older devices skip every block
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val groupId = "group_fcm"
            val groupName = getString(R.string.fcm_notification_group_name)
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(groupId, groupName)
            )
        }

        // Once a channel exists, creating it again only updates its name, so changes to
        // importance, lights or sound here do not reach devices where it already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val miscellaneousChannelId = "channel_fcm_miscellaneous"
            val channelName = getString(R.string.fcm_notification_channel_name_miscellaneous)
            val miscellaneousChannel = NotificationChannel(
                miscellaneousChannelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // Must match the id of the group created in the previous block.
            miscellaneousChannel.group = "group_fcm"
            miscellaneousChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // The LED colour comes from the theme's notification colour, converted to an ARGB int.
            miscellaneousChannel.lightColor = IconSource.notificationLightColor.toArgb()
            miscellaneousChannel.enableLights(true)
            notificationManager.createNotificationChannel(miscellaneousChannel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val groupId = "group_fetch"
            val groupName = getString(R.string.fetch_notification_group_name)
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(groupId, groupName)
            )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channel_fetch_downloads"
            val channelName = getString(R.string.fetch_notification_channel_name_downloads)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.group = "group_fetch"
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // Passing null sound and attributes makes download notifications silent.
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.enableLights(false)
            notificationManager.createNotificationChannel(channel)
        }

        // IMPORTANCE_MIN shows no status bar icon, and VISIBILITY_SECRET hides the notification on
        // the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channel_fetch_job_service"
            val channelName = getString(R.string.fetch_notification_channel_name_job_service)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_MIN
            )
            channel.group = "group_fetch"
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.enableLights(false)
            notificationManager.createNotificationChannel(channel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configured like the job service channel: minimal importance, hidden on the lock
            // screen, no sound, vibration or lights.
            val channelId = "channel_fetch_download_season"
            val channelName = getString(R.string.fetch_notification_channel_name_season_download)
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_MIN
            )
            channel.group = "group_fetch"
            channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.enableLights(false)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
