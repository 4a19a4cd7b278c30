/*
 * Runs the same fetch polling as a JobScheduler job with a notification attached, instead of as a
 * foreground service. onStartJob raises FetchDataHelper.isRunning, attaches the notification and
 * launches fetchData on an IO coroutine. The job ends through jobFinished when the poll loop
 * exits, or through onStopJob, which clears the flag and cancels the scope.
 */
package com.gartafen.dozabanesho.core.services

import android.app.job.JobParameters
import com.tonyodev.fetch2.Fetch as FetchHandler
import fetchdata.FetchDataHelper
import fetching.awaitFlush
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import app.services.InjectedJobService

class FetchDataTransferJobService : InjectedJobService(1) {

    @Inject lateinit var fetch: FetchHandler
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onDestroy() {
        super.onDestroy()
        FetchDataHelper.isRunning = false
    }

    override fun onStartJob(params: JobParameters): Boolean {
        FetchDataHelper.isRunning = true

        val notification = FetchDataHelper.buildNotification(context = this)
        // The remove policy takes the notification down as soon as the job ends.
        setNotification(params, 1234321, notification, JOB_END_NOTIFICATION_POLICY_REMOVE)

        scope.launch {
            fetchData(this@FetchDataTransferJobService, params)
        }

        // True tells JobScheduler that the work goes on in the coroutine, so the job stays active
        // until jobFinished is called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        FetchDataHelper.isRunning = false
        scope.cancel()
        // True asks JobScheduler to reschedule the job after this stop.
        return true
    }

    companion object {
        // Polls every 5 seconds until the fetch work is done, then finishes the job.
        @JvmStatic
        suspend fun fetchData(service: FetchDataTransferJobService, params: JobParameters) {
            while (service.fetch.awaitFlush()) {
                delay(5.seconds)
            }
            // False finishes the job without a reschedule once polling ends normally.
            service.jobFinished(params, false)
        }
    }
}
