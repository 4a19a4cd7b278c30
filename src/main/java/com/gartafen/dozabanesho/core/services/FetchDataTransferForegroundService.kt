/*
 * Runs a foreground service that keeps polling the injected fetch handler on an IO coroutine and
 * stops itself once awaitFlush returns false. onStartCommand sets FetchDataHelper.isRunning to
 * true, posts the foreground notification and then launches fetchData. onDestroy clears the flag,
 * so the flag marks the service's lifetime.
 */
package com.gartafen.dozabanesho.core.services

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.tonyodev.fetch2.Fetch as FetchHandler
import fetchdata.FetchDataHelper
import fetching.awaitFlush
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.services.InjectedService

class FetchDataTransferForegroundService : InjectedService(1) {

    @Inject lateinit var fetch: FetchHandler
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        FetchDataHelper.isRunning = false
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        FetchDataHelper.isRunning = true

        val notification = FetchDataHelper.buildNotification(context = this)
        // From API 34 the foreground service type must be passed here, and data sync is used.
        // Older releases take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(1234321, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(1234321, notification)
        }

        scope.launch {
            fetchData(this@FetchDataTransferForegroundService)
        }

        // START_STICKY lets the system recreate the service after it is killed, which starts the
        // poll again.
        return START_STICKY
    }

    companion object {
        // Polls every 5 seconds until the fetch work is done, then stops the service.
        @JvmStatic
        suspend fun fetchData(service: FetchDataTransferForegroundService) {
            while (service.fetch.awaitFlush()) {
                delay(5.seconds)
            }
            service.stopSelf()
        }
    }
}
