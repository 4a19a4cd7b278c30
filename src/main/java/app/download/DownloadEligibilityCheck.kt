package app.download

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.errors2.CloseEvent
import app.errors2.ErrorEvent
import app.errors2.RefreshEvent
import app.errors2.RetryEvent
import app.errors2.SaveEvent
import app.errors2.SelectEvent
import app.errors2.ShareEvent
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.FlowCollector

/**
 * Checks if a media item is eligible for download based on permissions, system resources, and limits.
 *
 * @param url The download URL.
 * @param forceDownload Flag that, when true, stops the check with an error.
 * @param policy The download permissions policy.
 * @param isPremium Whether the user is a premium subscriber.
 * @param canDownload Explicit override flag for download eligibility.
 * @param dozaneSho The date when the free download access expires.
 * @param disAllowLimit The maximum allowed quality/limit for non-premium users.
 * @param selectedResolution The quality selected by the user.
 * @param collector Collector that receives the error or success result.
 */
suspend fun checkDownloadEligibility(
    url: String?,
    forceDownload: Boolean?,
    policy: DownloadPermissionsPolicy,
    isPremium: Boolean,
    canDownload: Boolean?,
    dozaneSho: jz.a_2?,
    disAllowLimit: Long?,
    selectedResolution: Int,
    collector: FlowCollector<CommentAction<Unit, ComposeHelpers>>
) {

    // Checks run in order, and only the first failure is emitted.
    val p = policy.downloadPermissionsRepository

    // 1. URL validation
    if (url == null || url.isBlank()) {
        collector.emit(ErrorState(ErrorEvent))
        return
    }

    // 2. Force download intent
    if (forceDownload == true) {
        collector.emit(ErrorState(RefreshEvent))
        return
    }

    // 3. System power management check
    if (!p.isBatteryUnrestricted()) {
        collector.emit(ErrorState(RetryEvent))
        return
    }

    // 4. Storage access check
    if (!p.isWriteExternalStorageGranted()) {
        collector.emit(ErrorState(CloseEvent))
        return
    }

    // 5. Subscription status check
    val hasDownloadAccess = isPremium || (canDownload ?: false)
    // A null canDownload counts as false.
    if (!hasDownloadAccess) {
        collector.emit(ErrorState(SelectEvent))
        return
    }

    // 6. Expiry window check
    if (!isPremium) {
        // A null expiry, or a null value inside it, counts as zero time left. For example, an
        // expiry of 5000 and a current value of 3000 leave 2000.
        val timeRemaining = if (dozaneSho != null) {
            val now = jz.a_2()
            dozaneSho.a?.minus(now.a!!) ?: 0L
        } else {
            0L
        }
        // Zero remaining counts as expired, so access ending exactly now is refused.
        if (timeRemaining <= 0) {
            collector.emit(ErrorState(SaveEvent))
            return
        }
    }

    // 7. Quality limit check
    val isQualityRestricted = selectedResolution != 0 &&
            (disAllowLimit == null || selectedResolution > disAllowLimit)
    // Resolution 0 is never restricted, and a null limit restricts every nonzero resolution. With
    // a limit of 720, choosing 1080 emits ShareEvent. Premium users skip this check.
    if (!isPremium && isQualityRestricted) {
        collector.emit(ErrorState(ShareEvent))
        return
    }

    // ✅ All checks passed — emit success
    collector.emit(SuccessResult(Unit))
}
