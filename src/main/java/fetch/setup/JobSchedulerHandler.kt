/*
 * Starts the background data transfer in the form the Android release allows. From API 34 on it
 * schedules a user-initiated job; on older releases it starts a foreground service, or a plain
 * service before API 26. The shared FetchDataHelper.isRunning flag and the pending-job check keep
 * a second call from starting another transfer while one runs or waits.
 */
package fetch.setup

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import fetchdata.FetchDataHelper

/**
 * Keeps the app running while downloads are under way: API 34 and later schedule the user-initiated
 * FetchDataTransferJobService, older releases start FetchDataTransferForegroundService.
 */
class JobSchedulerHandler(private val jobScheduler: JobScheduler?) {

    /**
     * Does nothing while a transfer service already runs.
     */
    fun schedule(context: Context) {
        if (FetchDataHelper.isRunning) return
        if (Build.VERSION.SDK_INT >= 34) {
            // Without a JobScheduler, nothing is scheduled on these releases.
            val scheduler = jobScheduler ?: return
            // A single fixed JOB_ID allows at most one pending job, so a call made while that job
            // waits returns here.
            if (scheduler.getPendingJob(JOB_ID) != null) return
            val builder = JobInfo.Builder(JOB_ID, ComponentName(context, JOB_SERVICE))
            builder.setUserInitiated(true)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            builder.setEstimatedNetworkBytes(JobInfo.NETWORK_BYTES_UNKNOWN.toLong(), JobInfo.NETWORK_BYTES_UNKNOWN.toLong())
            scheduler.schedule(builder.build())
        } else {
            // The service is named by a class string, so renaming the service class means changing
            // these constants too.
            val intent = Intent().setClassName(context, FOREGROUND_SERVICE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent)
            else context.startService(intent)
        }
    }

    companion object {
        const val JOB_ID = 2001
        const val JOB_SERVICE = "com.gartafen.dozabanesho.core.services.FetchDataTransferJobService"
        const val FOREGROUND_SERVICE = "com.gartafen.dozabanesho.core.services.FetchDataTransferForegroundService"
    }
}
