// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served by Maven): hands out this
// device's messaging token. There is no Firebase service here, so the token is made on this
// device once per process. Written from this app's callers (getInstance, token).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * Random per process, unlike Firebase's server-issued token, which persists across restarts.
     */
    private val deviceToken: String = UUID.randomUUID().toString()

    /** The messaging token of this device, as an already completed task. */
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val defaultInstance by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = defaultInstance
    }
}
