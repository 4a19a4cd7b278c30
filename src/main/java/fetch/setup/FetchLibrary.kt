/*
 * Builds a FetchConfiguration and a Fetch instance, and four DataStore instances, from static
 * companion functions. createConfiguration produces the configuration that createFetchInstance
 * takes. createFetchInstance then either reuses or builds the database, executor, reader and
 * coordinator parts, which are kept in a process-wide holder map under one namespace key. Each
 * DataStore factory pairs a serializer with a corruption handler that falls back to that
 * serializer's defaultValue, a StorageDirectoryProvider and an IO scope.
 */
package fetch.setup

import ag.FetchConfiguration
import ag.HttpUrlConnectionDownloader
import android.content.Context
import app.flow.state.DataStoreFactory
import d5.ReplaceFileCorruptionHandler
import app.downloads2.StorageDirectoryProvider
import jx.CoroutineScope
import jx.Dispatchers
import jx.SupervisorJob
import app.transfer.FetchNotificationManager
import di.scoped.InjectableProvider
import app.catalog.PreferencesSerializer
import app.catalog.SettingsPreferencesSerializer2
import app.catalog.UserPreferencesSerializer

abstract class FetchLibrary : InjectableProvider {

    companion object {
        fun createFetchInstance(fetchConfiguration: FetchConfiguration): eg.k_2 {
            // The holder lookup, any insert and the usage-counter increment all run while
            // FetchModulesBuilder.lock is held. Two concurrent calls therefore cannot both find
            // the entry absent and build two databases.
            val modules = synchronized(eg.FetchModulesBuilder.lock) {
                val holders = eg.FetchModulesBuilder.holderMap
                val fetchComponents = holders["DoZabaneShoFetchLib"] as eg.FetchModulesHolder?
                // reuse the parts already built for this namespace
                val components = if (fetchComponents != null) {
                    // A reused entry pairs the caller's new configuration with parts built from
                    // the first configuration. The database keeps that first call's context,
                    // logger and storage path.
                    ee.FetchModules(
                        fetchConfiguration,
                        fetchComponents.usageCounter,
                        fetchComponents.databaseManagerWrapper,
                        fetchComponents.executor,
                        fetchComponents.reader,
                        fetchComponents.uiHandler,
                        fetchComponents.tagged,
                        fetchComponents.queueCoordinator
                    )
                } else {
                    val usageCounter = jg.UsageCounter()
                    val liveSettings = eg.LiveSettings()
                    val context = fetchConfiguration.a
                    val logger = fetchConfiguration.c
                    val migrations = arrayOf(
                        cg.Migration(1, 2, 2),
                        cg.Migration(2, 3, 5),
                        cg.Migration(3, 4, 4),
                        cg.Migration(4, 5, 1),
                        cg.Migration(5, 6, 0),
                        cg.Migration(6, 7, 3)
                    )
                    // This path string matches the one built in createConfiguration. Both
                    // resolvers point at the same directory only while the two strings agree.
                    val storage = jg.StorageResolver(context, "${context.filesDir.absoluteFile}/_fetchData/temp")
                    val database = bg.FetchDatabaseManager(context, logger, migrations, liveSettings, storage)
                    val store = bg.FetchDatabaseManagerWrapper(database)
                    val executor = a0.o_2(store)
                    val tagged = rc.e_2(6)
                    val reader = cv.c_2(executor)
                    val handler = eg.FetchModulesBuilder.mainUIHandler
                    val coordinator = eg.t_2(reader, executor, handler)
                    ee.FetchModules(
                        fetchConfiguration,
                        usageCounter,
                        store,
                        executor,
                        reader,
                        handler,
                        tagged,
                        coordinator
                    ).also { created ->
                        val monitor = created.networkInfoProvider
                        // The holder keeps the same usageCounter, store, executor, reader,
                        // handler, tagged and coordinator instances that were passed to
                        // FetchModules, plus its networkInfoProvider, so later calls receive these
                        // same instances.
                        holders["DoZabaneShoFetchLib"] = eg.FetchModulesHolder(
                            usageCounter,
                            store,
                            executor,
                            reader,
                            handler,
                            tagged,
                            coordinator,
                            monitor
                        )
                    }
                }

                // Runs once per call in both branches. Every instance handed out for the namespace
                // adds one to the single shared counter, so two calls add two to the same counter.
                components.usageCounter.increment()
                components
            }

            // modules.fetchConfiguration is the configuration passed to this call, since both
            // branches hand fetchConfiguration to FetchModules.
            val config = modules.fetchConfiguration
            return eg.k_2(
                config,
                modules.usageCounter,
                modules.uiHandler,
                modules.downloadProcessor,
                config.c,
                modules.queueCoordinator,
                modules.databaseManagerWrapper
            )
        }

        /**
         * Takes the logger, concurrency limit and progress interval from FetchDefaults. The
         * returned configuration holds context.applicationContext rather than the passed context.
         */
        fun createConfiguration(
            context: Context,
            httpUrlConnectionDownloader: HttpUrlConnectionDownloader,
            fetchNotificationManager: FetchNotificationManager,
        ): FetchConfiguration {
            val applicationContext = context.applicationContext
            val logger = ig.FetchDefaults.logger
            val concurrentLimit = ig.FetchDefaults.concurrentLimit
            val storage = jg.StorageResolver(applicationContext, "${applicationContext.filesDir.absoluteFile}/_fetchData/temp")
            val progressReportingIntervalMillis = ig.FetchDefaults.progressReportingIntervalMillis
            // use the namespace as log tag instead of the default one
            if (logger.b == "fetch2") {
                // The logger is the shared ig.FetchDefaults.logger object, so every holder of it sees the new
                // tag. A tag other than "fetch2" is left as it is.
                logger.b = "DoZabaneShoFetchLib"
            }
            return FetchConfiguration(
                applicationContext,
                httpUrlConnectionDownloader,
                logger,
                concurrentLimit,
                storage,
                fetchNotificationManager,
                progressReportingIntervalMillis
            ).apply {
                // only acquires and releases the shared lock
                synchronized(ag.f_2.a) {}
            }
        }

        /**
         * Builds a new DataStore on each call from UserPreferencesSerializer, a
         * StorageDirectoryProvider given 4, and its own IO scope. The corruption handler's
         * produceNewData returns the serializer's defaultValue.
         */
        fun createRequestStore(context: Context) = synchronized(Any()) {
            val serializer = UserPreferencesSerializer
            DataStoreFactory.create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { UserPreferencesSerializer.defaultValue }
                ),
                produceFile = StorageDirectoryProvider(context, 4),
                scope = CoroutineScope(
                    context = with(Dispatchers.IO) {
                        // with(Dispatchers.IO) { plus(SupervisorJob()) } calls the same plus as
                        // Dispatchers.IO + SupervisorJob() in createNotificationDataStore, so all
                        // four scopes are built alike.
                        plus(
                            SupervisorJob()
                        )
                    }
                )
            )
        }

        /**
         * Same shape as createRequestStore, with PreferencesSerializer.permissionsSerializer
         * supplying both the serializer and the fallback default, and 3 as the provider argument.
         */
        fun createNotificationDataStore(context: Context) = synchronized(Any()) {
            val serializer = PreferencesSerializer.permissionsSerializer
            DataStoreFactory.create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { PreferencesSerializer.permissionsSerializer.defaultValue }
                ),
                produceFile = StorageDirectoryProvider(context, 3),
                scope = CoroutineScope(
                    context = Dispatchers.IO + SupervisorJob()
                )
            )
        }

        /**
         * Same shape as createRequestStore, with PreferencesSerializer.appUsageLimitSerializer
         * supplying both the serializer and the fallback default, and 6 as the provider argument.
         */
        fun createAppUsageLimitDataStore(context: Context) = synchronized(Any()) {
            val serializer = PreferencesSerializer.appUsageLimitSerializer
            DataStoreFactory.create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { PreferencesSerializer.appUsageLimitSerializer.defaultValue }
                ),
                produceFile = StorageDirectoryProvider(context, 6),
                scope = CoroutineScope(
                    context = with(Dispatchers.IO) {
                        plus(
                            SupervisorJob()
                        )
                    }
                )
            )
        }

        /**
         * Same shape as createRequestStore, with SettingsPreferencesSerializer2 supplying both the
         * serializer and the fallback default, and 5 as the provider argument.
         */
        fun createCacheDataStore(context: Context) = synchronized(Any()) {
            val serializer = SettingsPreferencesSerializer2
            DataStoreFactory.create(
                serializer = serializer,
                corruptionHandler = ReplaceFileCorruptionHandler(
                    produceNewData = { SettingsPreferencesSerializer2.defaultValue }
                ),
                produceFile = StorageDirectoryProvider(context, 5),
                scope = CoroutineScope(
                    context = with(Dispatchers.IO) {
                        plus(
                            SupervisorJob()
                        )
                    }
                )
            )
        }
    }
}
