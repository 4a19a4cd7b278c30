/*
 * Builds one dependency per get() call by dispatching first on kind and then on serviceId. Kind 0
 * offers ids 0 and 1, and any other kind offers ids 0 to 31; an id outside the chosen table throws
 * AssertionError. Arguments come from other providers of component. They are either resolved at
 * once through value(), which calls get() and casts, or passed as the provider wrapped by
 * Lazies.lazyOf. ServiceProvider holds no state of its own, so whether an instance is shared
 * depends on how the component keeps these providers.
 */
package app.di

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.net.ConnectivityManager
import android.os.PowerManager
import androidx.room.Room
import app.callbacks.DebugLoggingCallback
import app.cartoon.download.DownloadDependencies
import app.coredata.AppSettingsStore
import app.coredata.AppUsageStore
import app.coredata.CartoonFileRepository
import app.coredata.ChildrenFetcher
import app.coredata.ConnectivityProvider
import app.coredata.CoreDataRepository
import app.coredata.UserPrefsRepository
import app.coredata.DataSyncViewModel
import app.coredata.MathCaptchaGenerator
import app.coredata.NotificationPermissionStore
import app.coredata.SessionManager2
import app.coroutines.CoroutineFactory
import app.dispatch.AppDispatchers
import app.download.DoZabaneShoHolder
import app.download.DownloadSeasonFilesUseCase
import app.json.configJsonFormatAsSafeDecoder
import app.json.createJsonFormat
import app.transfer.Listener
import com.google.firebase.messaging.FirebaseMessaging
import com.gartafen.dozabanesho.core.data.local.DoZabaneShoDatabase
import dagger.internal.Preconditions
import di.scoped.InjectableProvider
import di.scoped.Lazies
import fetch.setup.FetchLibrary
import fetch.setup.JobSchedulerHandler
import fetch.setup.SslHttpUrlConnectionDownloader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import ui.usagelimit.createHttpClient

/**
 * Builds the binding selected by [kind] and [serviceId] from the providers of [component].
 */
class ServiceProvider(
    @JvmField val component: AppComponent,
    @JvmField val serviceId: Int,
    @JvmField val kind: Int
) : javax.inject.Provider<Any?>, InjectableProvider {

    /**
     * Only kind 0 selects the first table; every other kind value, not just 1, uses the second.
     * For example, kind 3 with serviceId 7 returns the DecimalFormat.
     */
    override fun get(): Any? = if(kind == 0) when(serviceId) {
        0 -> DownloadSeasonFilesUseCase(component.providerThirtyOne.value())
        1 -> DoZabaneShoHolder(component.providerEleven.value())
        else -> throw AssertionError(serviceId)
    } else when(serviceId) {
        0 -> AppSettingsStore(component.providerOne.value())
        // The FetchLibrary store factories here and at ids 10, 13 and 15 receive only the
        // application context.
        1 -> FetchLibrary.createCacheDataStore(component.contextModule.a)
        // The system-service lookups here and at ids 4, 8 and 18 go through the same context
        // stored in contextModule.a.
        2 -> component.contextModule.a.getSystemService(NotificationManager::class.java)
        3 -> ConnectivityProvider(component.providerFour.value())
        4 -> component.contextModule.a.getSystemService(ConnectivityManager::class.java)
        // The client is created with the IO dispatcher and a logging callback that needs both the
        // context and providerSix's value.
        5 -> createHttpClient(
            AppDispatchers.io,
            DebugLoggingCallback(component.contextModule.a, component.providerSix.value())
        )
        6 -> createJsonFormat(::configJsonFormatAsSafeDecoder)
        // The pattern pads to at least two digits, so 5 formats as "05" and 123 as "123". The US
        // symbols keep ASCII digits whatever the device locale is.
        7 -> DecimalFormat("00", DecimalFormatSymbols(Locale.US))
        8 -> component.contextModule.a.getSystemService(JobScheduler::class.java)
        9 -> UserPrefsRepository(component.providerTen.value())
        10 -> FetchLibrary.createRequestStore(component.contextModule.a)
        11 -> DataSyncViewModel(component.providerThirteen.value())
        12 -> AppUsageStore(component.providerTwelve.value())
        13 -> FetchLibrary.createAppUsageLimitDataStore(component.contextModule.a)
        14 -> NotificationPermissionStore(component.providerFifteen.value())
        15 -> FetchLibrary.createNotificationDataStore(component.contextModule.a)
        16 -> MathCaptchaGenerator()
        // Here the providers themselves are passed, wrapped by Lazies.lazyOf, rather than their
        // values. Nothing is resolved from them inside this branch.
        17 -> CartoonFileRepository(Lazies.lazyOf(component.providerSeven), Lazies.lazyOf(component.providerEleven))
        18 -> component.contextModule.a.getSystemService(PowerManager::class.java)
        19 -> FetchLibrary.createFetchInstance(component.providerTwentyTwo.value())
        20 -> FetchLibrary.createConfiguration(
            component.contextModule.a,
            component.providerTwenty.value(),
            component.providerTwentyOne.value()
        )
        21 -> SslHttpUrlConnectionDownloader()
        22 -> Listener(
            component.contextModule.a,
            component.holder,
            JobSchedulerHandler(component.providerNine.value())
        )
        23 -> CoroutineFactory(component.contextModule.a)
        24 -> ChildrenFetcher(Lazies.lazyOf(component.providerSeven), Lazies.lazyOf(component.providerEleven))
        25 -> CoreDataRepository(Lazies.lazyOf(component.providerSeven), Lazies.lazyOf(component.providerTwentySix))
        // Both DAO branches get the database from providerTwentyFive. Dagger's
        // checkNotNullFromProvides throws NullPointerException if the DAO is null.
        26 -> {
            val dao = component.providerTwentyFive.value<DoZabaneShoDatabase>().cartoonDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        // Each run of this branch calls build() again and returns a new database object for that
        // file name.
        27 -> Room.databaseBuilder(
            component.contextModule.a,
            DoZabaneShoDatabase::class.java,
            "DoZabaneShoDb_2.db"
        ).build()
        // This returns the Firebase messaging instance of the default Firebase app rather than
        // building one.
        28 -> FirebaseMessaging.getInstance()
        // SessionManager2 receives five providers, all wrapped by Lazies.lazyOf, including
        // component.holder.
        29 -> SessionManager2(
            Lazies.lazyOf(component.providerSeven),
            Lazies.lazyOf(component.providerEleven),
            Lazies.lazyOf(component.providerThirteen),
            Lazies.lazyOf(component.providerThree),
            Lazies.lazyOf(component.holder)
        )
        30 -> {
            val dao = component.providerTwentyFive.value<DoZabaneShoDatabase>().historyDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }
        // Here lazyOf is given an explicit Any type argument for holder and providerTwentyThree.
        31 -> DownloadDependencies(
            component.contextModule.a,
            Lazies.lazyOf(component.providerSeven),
            Lazies.lazyOf(component.providerEleven),
            Lazies.lazyOf<Any>(component.holder),
            Lazies.lazyOf<Any>(component.providerTwentyThree)
        )
        else -> throw AssertionError(serviceId)
    }
}

/** The provider's value, cast to the type the binding expects. */
@Suppress("UNCHECKED_CAST")
private fun <T> InjectableProvider.value(): T = get() as T
