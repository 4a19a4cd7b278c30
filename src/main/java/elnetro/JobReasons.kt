/*
 * A fixed, read-only set of JobScheduler pending-reason codes, used by checking membership.
 */
package elnetro

/**
 * Pending-job reasons (JobScheduler.PENDING_JOB_REASON_*) for which scheduleElneTro replaces the pending season
 * job: it waits out a back-off latency or a deferral for the user's action, and the fresh user-initiated schedule
 * has neither.
 */
object JobReasons {
    /**
     * Adding a reason here widens the cases in which the pending job is replaced.
     */
    val allowedReasons: Set<Int> = setOf(
        9, // PENDING_JOB_REASON_CONSTRAINT_MINIMUM_LATENCY
        15 // PENDING_JOB_REASON_USER
    )
}
