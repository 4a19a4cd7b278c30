package com.gartafen.dozabanesho

import android.os.PowerManager
import app.cartoon.download.PowerPermissionChecker
import app.catalog.CommentAction
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.download.DownloadPermissionsPolicy
import app.download.checkDownloadEligibility
import app.errors2.SelectEvent
import app.ui5.ComposeHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21: the eligibility checks that the download button runs before asking the backend for a file's link. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private fun answer(isPremium: Boolean, canDownload: Boolean?): CommentAction<Unit, ComposeHelpers> {
        val app = AppHost.app()
        val powerManager = app.getSystemService(PowerManager::class.java)
        shadowOf(powerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val policy = DownloadPermissionsPolicy(PowerPermissionChecker(app, { powerManager }, { error("not read") }))
        val answers = mutableListOf<CommentAction<Unit, ComposeHelpers>>()
        runBlocking {
            checkDownloadEligibility(
                "http://127.0.0.1/file.mp4", false, policy, isPremium, canDownload,
                jz.a_2(System.currentTimeMillis() + 60_000), null, 0, FlowCollector { answers += it },
            )
        }
        return answers.single()
    }

    @Test
    fun freeFileMayDownload() {
        assertEquals(SuccessResult<Unit, ComposeHelpers>(Unit), answer(isPremium = false, canDownload = true))
    }

    @Test
    fun noSubscriptionIsRefused() {
        assertEquals(ErrorState<Unit, ComposeHelpers>(SelectEvent), answer(isPremium = false, canDownload = null))
    }
}
