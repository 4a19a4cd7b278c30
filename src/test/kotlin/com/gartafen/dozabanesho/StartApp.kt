/*
 * Launches the app under Robolectric and prints the texts and content descriptions of the first
 * screen, for looking at the app by hand rather than checking it. The class-level methods start
 * the backend before the test and stop it after. The single test builds MainActivity, waits for
 * the base screen, and keeps the main looper running for start.wait milliseconds so the screen can
 * load. It then walks the unmerged semantics tree.
 */
package com.gartafen.dozabanesho

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the stand-in backend, points the app at it, creates the application, launches MainActivity, brings the
 * network up, waits for the base screen and prints the texts the screen shows (-Dstart.wait: milliseconds to let it
 * load after that, default 3000).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // setup takes the activity through create, start and resume, so it is on screen before the
        // rule looks for nodes.
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The looper is paused: the device clock (and so the intro) moves only while the main looper runs.
        AppHost.openBase(compose)
        // A start.wait value that is not a number makes toLong throw before anything is printed.
        // With the default, end lies 3000 ms ahead.
        val end = System.currentTimeMillis() + System.getProperty("start.wait", "3000").toLong()
        // Each awaitValue call runs the looper while it polls. The loop calls it again until the
        // clock passes end, even if a single wait gives up earlier.
        while (System.currentTimeMillis() < end) AppHost.awaitValue({ System.currentTimeMillis() >= end }, { it })
        compose.waitForIdle()
        // The unmerged tree keeps texts inside merged nodes such as buttons as separate nodes, so
        // each is printed on its own line.
        val root = compose.onRoot(useUnmergedTree = true)
        println("---- screen ----")
        printTexts(root.fetchSemanticsNode())
        println("----------------")
    }

    /**
     * Depth-first: a node's texts, then its content descriptions in brackets, then each child in
     * order.
     */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { AppHost.backend }

        @AfterClass @JvmStatic
        fun stopBackend() { AppHost.backend.stop() }
    }
}
