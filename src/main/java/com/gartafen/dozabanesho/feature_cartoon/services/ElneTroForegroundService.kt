/*
 * Runs a foreground service that downloads one cartoon season on an IO coroutine and then stops
 * itself. onStartCommand sets ElneTroHelper.schedulingDisabled, shows the download notification
 * and launches downloadSeason with the start intent's extras. onDestroy clears the flag again.
 * downloadSeason makes its two use-case calls strictly in order, so the queue cleanup runs only
 * after downloadSeasonFiles returns.
 */
package com.gartafen.dozabanesho.feature_cartoon.services

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import elnetro.ElneTroHelper
import app.services.InjectedService
import app.download.ElneTroServiceUseCases

class ElneTroForegroundService : InjectedService(0) {

    @Inject lateinit var serviceUseCases: ElneTroServiceUseCases

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        ElneTroHelper.schedulingDisabled = false
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The flag is set before any work starts and cleared only in onDestroy, so it stays raised
        // for the whole service lifetime.
        ElneTroHelper.schedulingDisabled = true

        ElneTroHelper
            .buildDownloadNotification(context = this)
            .let { notification ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(
                        123454321,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                    )
                } else {
                    startForeground(
                        123454321,
                        notification,
                    )
                }
            }

        scope.launch {
            // A restart under START_STICKY may deliver a null intent. In that case the bundle is
            // null, and so is the cartoon id passed on.
            downloadSeason(this@ElneTroForegroundService, intent?.extras)
        }

        return START_STICKY
    }

    companion object {

        @JvmStatic
        suspend fun downloadSeason(service: ElneTroForegroundService, bundle: Bundle?) {

            service.serviceUseCases.addEpisodeFilesToDownloadHistoryUseCase.get()
                .downloadSeasonFiles(bundle?.getString("extras_cartoon_id_key"))

            service.serviceUseCases.removeElneTroQueueFilesUseCase.get()
                .doZabaneShoDataStoreRepository.removeElneTroQueueFiles()

            service.stopSelf()
        }
    }
}
