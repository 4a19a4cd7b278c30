/*
 * Checks that the application starts with its dependency graph wired. The four notification
 * channels are created, the HTTP client gets an answer through the StubBackend, and the
 * connectivity gate opens once the network reports up.
 */
package com.gartafen.dozabanesho

import android.app.NotificationManager
import app.event.ValidationGate
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun applicationStartsWithItsGraphAndReachesTheBackend() {
        val app = AppHost.app()
        // The graph filled the injected members: the channels exist and the client works.
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet()
        assertEquals(
            setOf("channel_fcm_miscellaneous", "channel_fetch_downloads", "channel_fetch_job_service", "channel_fetch_download_season"),
            channels,
        )
        // The backend setting sends the code's own host to the stand-in.
        val status = runBlocking { (app.httpClient as HttpClient).get("https://update-service.example/api/check-version").status }
        assertEquals(HttpStatusCode.OK, status)
        // The connectivity observer started by the application opens the gate once the network is up.
        AppHost.networkUp()
        // networkUp is repeated inside the poll, so a callback registered after the first call
        // also hears that the network is up.
        assertTrue(AppHost.awaitValue({ AppHost.networkUp(); ValidationGate.isValidated() }) { it })
    }
}
