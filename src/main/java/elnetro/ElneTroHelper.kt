/*
 * Gathers Android helpers: calls to newer platform APIs made through reflection (back-event frame
 * time, accessibility node states, activity options), a notification builder, and the scheduling
 * of cartoon work. scheduleElneTro first checks schedulingDisabled. On API 34 and later it
 * schedules a user-initiated job with id 2002, unless that job is already pending for a reason
 * outside JobReasons.allowedReasons. Below API 34 it starts a foreground service instead. Both
 * paths pass the cartoon id under the same extras key, so the receiving services read it the same
 * way.
 */
package elnetro

import android.app.ActivityOptions
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.BackEvent
import androidx.core.app.NotificationCompat

import backevent.BackEventValue

import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroForegroundService
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroJobService

object ElneTroHelper
{
	// Checked first by scheduleElneTro; while true, no job is scheduled and no service is
	// started.
	@JvmStatic
	var schedulingDisabled = false

	// Only frameTimeMillis goes through reflection, and only on SDK 36 and later; older platforms
	// get 0L.
	fun convertBackEvent(backEvent: BackEvent) = BackEventValue(
		swipeEdge = backEvent.swipeEdge,
		progress = backEvent.progress,
		touchX = backEvent.touchX,
		touchY = backEvent.touchY,
		frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) backEvent.javaClass.getMethod("getFrameTimeMillis").invoke(backEvent) as Long else 0L
	)

	// The method is looked up by name at run time, so getMethod throws NoSuchMethodException if
	// the running platform lacks it.
	@Suppress("DEPRECATION")
	fun getCheckedState(it: AccessibilityNodeInfo) = it.javaClass.getMethod("getChecked").invoke(it) as Int

	fun buildDownloadNotification(context: Service): Notification
	{
		return NotificationCompat.Builder(context, "channel_fetch_download_season").apply {
			setAutoCancel(false)

			val notificationIntent = Intent(context, MainActivity::class.java)
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
			// With FLAG_ACTIVITY_SINGLE_TOP, tapping the notification reuses a MainActivity
			// already on top instead of stacking a new one.
			setContentIntent(PendingIntent.getActivity(
				context, 0, notificationIntent,
				PendingIntent.FLAG_IMMUTABLE
			))

			setSmallIcon(R.drawable.ic_notification)
			setContentTitle(context.getString(R.string.fetch_notification_season_download_job_service_title))

			// Minimum priority, secret lock-screen visibility and no sound or vibration keep the
			// notification as unobtrusive as possible.
			setPriority(NotificationCompat.PRIORITY_MIN)
			setVisibility(NotificationCompat.VISIBILITY_SECRET)
			setSound(null)
			setVibrate(null)
		}.build()
	}

	@Suppress("DEPRECATION")
	fun getExpandedState(it: AccessibilityNodeInfo) = it.javaClass.getMethod("getExpandedState").invoke(it) as Int

	fun getSupplementalDescription(it: AccessibilityNodeInfo) = it.javaClass.getMethod("getSupplementalDescription").invoke(it) as CharSequence?

	fun isFieldRequired(it: AccessibilityNodeInfo) = it.javaClass.getMethod("isFieldRequired").invoke(it) as Boolean

	fun setPassThroughOnTouchOutside(options: ActivityOptions, value: Boolean)
	{
		// Boolean::class.java is the primitive boolean class, which the reflective lookup needs to
		// match the method's parameter type.
		options.javaClass.getMethod("setAllowPassThroughOnTouchOutside", Boolean::class.java).invoke(options, value)
	}

	@JvmStatic
	fun scheduleElneTro(cartoonId: String, context: Context, jobScheduler: JobScheduler)
	{
		if (schedulingDisabled)
			return

		val isAndroid14Plus = Build.VERSION.SDK_INT >= 34

		if (isAndroid14Plus)
		{
			// Job id 2002 identifies this work, so this lookup finds any earlier scheduled
			// instance.
			val job = jobScheduler.getPendingJob(2002)
			var pendingJobReason: Int? = null

			if (job != null)
			{
				val reasons = JobScheduler::class.java.getMethod("getPendingJobReasons", Int::class.java).invoke(jobScheduler, 2002) as IntArray
				// Only the first reported reason is checked; an empty array becomes null, which
				// makes the method return without rescheduling.
				pendingJobReason = if (reasons.isEmpty()) null else reasons[0]
				
				// An already pending job is only rescheduled for one of the allowed pending reasons
				if (pendingJobReason == null || JobReasons.allowedReasons.contains(pendingJobReason).not())
					return
			}

			// Scheduling with the same id 2002 replaces any job already pending under that id.
			val builder = JobInfo.Builder(
				2002,
				ComponentName(context, ElneTroJobService::class.java)
			)
			builder.setUserInitiated(true)

			// NETWORK_TYPE_ANY gives the user-initiated job a network constraint while accepting
			// any connection.
			builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)

			builder.setEstimatedNetworkBytes(
				JobInfo.NETWORK_BYTES_UNKNOWN.toLong(),
				JobInfo.NETWORK_BYTES_UNKNOWN.toLong()
			)

			val persistableBundle = PersistableBundle()
			persistableBundle.putString("extras_cartoon_id_key", cartoonId)
			builder.setExtras(persistableBundle)

			jobScheduler.schedule(builder.build())
		}
		else
		{
			val intent = Intent(context, ElneTroForegroundService::class.java)
			intent.putExtra("extras_cartoon_id_key", cartoonId)
			// startForegroundService is required from API 26 (O) onward; older versions fall back
			// to a plain startService.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent)
			else context.startService(intent)
		}
	}

}
