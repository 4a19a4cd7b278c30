/*
 * Runs the season download as a JobScheduler job with a notification, instead of as a foreground
 * service. onStartJob raises ElneTroHelper.schedulingDisabled, attaches the notification and
 * launches downloadSeason. The job ends through jobFinished once downloadSeasonFiles and the
 * queue-file removal finish in that order, or through onStopJob, which clears the flag and cancels
 * the scope.
 */
package com.gartafen.dozabanesho.feature_cartoon.services

import android.app.job.JobParameters
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import elnetro.ElneTroHelper
import app.services.InjectedJobService
import app.download.ElneTroServiceUseCases

class ElneTroJobService : InjectedJobService(0) {

    @Inject lateinit var serviceUseCases: ElneTroServiceUseCases

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        ElneTroHelper.schedulingDisabled = false
    }

    override fun onStartJob(params: JobParameters): Boolean {
        ElneTroHelper.schedulingDisabled = true

        val notification = ElneTroHelper.buildDownloadNotification(context = this)
        setNotification(params, 123454321, notification, JOB_END_NOTIFICATION_POLICY_REMOVE)

        scope.launch {
            downloadSeason(this@ElneTroJobService, params)
        }

        // True keeps the job active after this method returns, until jobFinished is called from
        // the coroutine.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        ElneTroHelper.schedulingDisabled = false
        scope.cancel()
        // False tells JobScheduler not to reschedule the job after a stop, unlike the fetch job.
        return false
    }

    companion object {

        @JvmStatic
        suspend fun downloadSeason(service: ElneTroJobService, paramss: JobParameters) {

            service.serviceUseCases.addEpisodeFilesToDownloadHistoryUseCase.get()
                .downloadSeasonFiles(paramss.extras.getString("extras_cartoon_id_key"))

            service.serviceUseCases.removeElneTroQueueFilesUseCase.get()
                .doZabaneShoDataStoreRepository.removeElneTroQueueFiles()

            service.jobFinished(paramss, false)
        }
    }
}
