/*
 * Bundles many unrelated one-argument functions into one class, and lambdaIndex, fixed at
 * construction, picks which one runs. invoke casts its argument to the type that branch expects,
 * then either returns a derived value or changes the argument and returns Unit. The branches cover
 * list item keys, navigation options, HTTP client setup (plugin, retries, timeouts, headers, TLS),
 * JSON options, fallback preference objects and snapshot write notification. Branches 14 and 15
 * build further MultiLambda instances (19 and 20), so one setup step can pass another to a hook. A
 * wrong argument type fails with ClassCastException, and any index outside 0..28 falls into the
 * last branch.
 */
package app.childlock2

import androidx.datastore.core.CorruptionException
import animation.AnimatedContentModel
import app.catalog.AppUsageLimitPreferences
import app.catalog.PermissionsPreferences
import app.catalog.SettingsPreferences
import app.catalog.UserPreferences
import app.dispatch.DispatchEngine
import app.fling.concatThree
import app.json.JsonOptions
import app.navigation.screens.HomeScreen
import app.navigation3.NavBuilder
import app.navigation3.NavOptionsHolder
import app.parcel2.WelteRaState
import app.purchase.model.Purchase
import app.remote.dto.CartoonCategoryDto
import app.request.defaults.DefaultRequest
import app.request.defaults.HttpTimeoutConfig
import app.request.defaults.RequestBuilder
import app.ui.SwitchLambda2
import app.ui2.DispatchLambda
import client.HttpClientConfig
import headers.addHeaderIfNotNull
import holder.MapHolder
import http.ContentTypes
import http.CoroutineDispatchers
import logging.Mode
import logging.PluginConfig
import logging.PluginHolder
import logging.Rule
import model.Entry
import notification.Notification2
import notifications3.NotificationsState
import platform.CertificateStore
import snapshot.SnapshotGlobals
import snapshot.SnapshotIds
import ssl.SslSettings
import ui.image.scope.ImageScope

// Each index selects one of several single-argument lambdas sharing this class.
class MultiLambda(private val lambdaIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (lambdaIndex) {
            // Only checks that the argument is an Int, which throws ClassCastException otherwise.
            // The value itself is ignored; branches 2 and 7 follow the same cast-only pattern.
            0 -> {
                (p1 as Int)
                Unit
            }

            1 -> {
                // Joins id and purchase date with a dash, so id 7 and date 1700 give "7-1700". Two
                // purchases with the same id and date give the same string.
                val purchase = (p1 as Purchase)
                "${purchase.id}-${purchase.purchaseDate}"
            }

            2 -> {
                (p1 as String)
                Unit
            }

            3 -> {
                val categorizedMap = (p1 as Map<*, *>)
                MapHolder(categorizedMap)
            }

            4 -> {
                // Identity: hands back the argument unchanged, with no cast.
                p1
            }

            5 -> {
                val entry = (p1 as Pair<*, *>)
                val key = entry.first as String
                val value = entry.second
                // Pairs ("page", 2) give "page=2" and ("debug", null) give just "debug". The first
                // element must be a String.
                if (value != null) "$key=$value" else key
            }

            6 -> {
                // Calls every write observer with the argument while holding SnapshotGlobals.lock,
                // in list order. The size is read once before the loop, so only the entries
                // present at that point are visited.
                synchronized(SnapshotGlobals.lock) {
                    val listenerCopy = SnapshotGlobals.writeObservers
                    val size = listenerCopy.size
                    for (index in 0 until size) {
                        listenerCopy[index].invoke(p1)
                    }
                }
                Unit
            }

            7 -> {
                (p1 as SnapshotIds)
                Unit
            }

            8 -> {
                val entry = (p1 as Entry)
                entry
            }

            9 -> {
                // Reuses a single top instance and pops back to HomeScreen, setting popUpToId to
                // -1 alongside the route. The final inclusive and saveState values are those of a
                // new NavOptionsHolder.
                val navBuilder = (p1 as NavBuilder)
                navBuilder.launchSingleTop = true
                navBuilder.popUpToRoute = HomeScreen::class
                navBuilder.popUpToId = -1
                navBuilder.inclusive = false
                val optionsHolder = NavOptionsHolder()
                navBuilder.inclusive = optionsHolder.inclusive
                navBuilder.saveState = optionsHolder.saveState
                Unit
            }

            10 -> {
                val state = (p1 as WelteRaState)
                state.replyBodyState
            }

            11 -> {
                val notificationsState = (p1 as NotificationsState)
                // Keeps only read notifications. A null list gives null, not an empty list.
                notificationsState.notifications?.filter { notification -> notification.isRead }
            }

            12 -> {
                val sequence = (p1 as CharSequence)
                sequence.length
            }

            13 -> {
                val coroutineDispatchers = (p1 as CoroutineDispatchers)
                // Returns the length of the dispatchers' value string.
                coroutineDispatchers.value.length
            }

            14 -> {
                val eventHandler = (p1 as DispatchEngine)
                val handler = eventHandler.handler
                // The engine's handler is replaced by a SwitchLambda2 built from variant 1, the
                // previous handler and branch 19. The previous handler is passed in rather than
                // dropped.
                eventHandler.handler = SwitchLambda2(
                    1,
                    handler,
                    MultiLambda(lambdaIndex = 19)
                )
                Unit
            }

            15 -> {
                val config = (p1 as PluginConfig)
                config.value = PluginHolder.lazyValue.value
                config.mode = Mode.NONE
                // Adds a rule for glob "***" whose predicate is branch 20. That branch is true
                // only for the exact, case-sensitive name "Authorization".
                config.rules.add(
                    element = Rule(
                        glob = "***",
                        predicate = MultiLambda(20)
                    )
                )
                Unit
            }

            16 -> {
                val clientConfig = (p1 as DefaultRequest)
                // Sets the plugin, retry handler and maxRetries of 3 first, then calls
                // applyDefaults on the filled config.
                clientConfig.plugin = DispatchLambda(lambdaIndex = 4)
                val retryHandler = DispatchLambda(lambdaIndex = 3)
                clientConfig.maxRetries = 3
                clientConfig.retryCount = retryHandler
                DefaultRequest.applyDefaults(clientConfig)
                Unit
            }

            17 -> {
                val httpTimeoutConfig = (p1 as HttpTimeoutConfig)
                // One 30000 ms value is passed through validate before each assignment and used
                // for the connect, request and socket timeouts alike.
                val connectMillis: Long? = 30000L
                HttpTimeoutConfig.validate(connectMillis)
                httpTimeoutConfig.connectTimeout = connectMillis
                HttpTimeoutConfig.validate(connectMillis)
                httpTimeoutConfig.requestTimeout = connectMillis
                HttpTimeoutConfig.validate(connectMillis)
                httpTimeoutConfig.socketTimeout = connectMillis
                Unit
            }

            18 -> {
                val requestBuilder = (p1 as RequestBuilder)
                val contentType = ContentTypes.json
                val headers = requestBuilder.headers
                val contentTypeValue = contentType.toString()
                // The JSON content type is validated, any existing Content-Type values are
                // cleared, and the one value is added. The header ends with exactly one entry.
                headers.validateValue(contentTypeValue)
                val headerList = headers.getHeaderValues("Content-Type")
                headerList.clear()
                headerList.add(
                    element = contentTypeValue
                )
                // Adds fixed app name, version and build headers, all passed as non-null literals.
                requestBuilder.addHeaderIfNotNull(key = "X-App-Name", value = "2ZabaneSho")
                requestBuilder.addHeaderIfNotNull(key = "X-App-Version", value = "2.0.0 (25)")
                requestBuilder.addHeaderIfNotNull(key = "X-App-Build", value = "release")
                Unit
            }

            19 -> {
                val defaultHttpClientEngineConfig = (p1 as HttpClientConfig)
                val socketFactory = SslSettings.sslContext.socketFactory
                val defaultTrustSettings = SslSettings.trustManager
                // When either the socket factory or the trust settings differ (by equals) from
                // what the config holds, cachedClient is cleared. The factory, a pinner created
                // from the trust settings, and the settings themselves are then stored.
                if (socketFactory != defaultHttpClientEngineConfig.sslSocketFactory || defaultTrustSettings != defaultHttpClientEngineConfig.trustSettings) {
                    defaultHttpClientEngineConfig.cachedClient = null
                }
                defaultHttpClientEngineConfig.sslSocketFactory = socketFactory
                defaultHttpClientEngineConfig.certificatePinner =
                    CertificateStore.instance.createPinner(defaultTrustSettings)
                defaultHttpClientEngineConfig.trustSettings = defaultTrustSettings
                Unit
            }

            20 -> {
                val header = (p1 as String)
                header == "Authorization"
            }

            21 -> {
                (p1 as CorruptionException)
                // The CorruptionException is cast and otherwise ignored. A fresh default object is
                // returned, with all four permission fields set to 0; branches 22 to 24 do the
                // same for the other preference types.
                PermissionsPreferences(0, 0, 0, 0)
            }

            22 -> {
                (p1 as CorruptionException)
                UserPreferences()
            }

            23 -> {
                (p1 as CorruptionException)
                SettingsPreferences()
            }

            24 -> {
                (p1 as CorruptionException)
                AppUsageLimitPreferences()
            }

            25 -> {
                val jsonOptions = (p1 as JsonOptions)
                // Sets the JSON options to ignore unknown keys, parse leniently and coerce input
                // values.
                jsonOptions.ignoreUnknownKeys = true
                jsonOptions.isLenient = true
                jsonOptions.coerceInputValues = true
                Unit
            }

            26 -> {
                val content = (p1 as AnimatedContentModel)
                "${content.key}-${content.label}-${content.value}"
            }

            27 -> {
                val notification = (p1 as Notification2)
                // Joins id and content with a dash between them.
                concatThree(notification.id, "-", notification.content)
            }
            28 -> {
                val imageScope = (p1 as ImageScope)
                imageScope
            }
            else -> {
                val cartoonCategory = (p1 as CartoonCategoryDto)
                // Reached by every index other than 0..28. Returns the category title, or an empty
                // string when the title is null.
                cartoonCategory.title ?: ""
            }
        }
    }
}
