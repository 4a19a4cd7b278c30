/*
 * Checks how MainActivity starts under Robolectric: the intro video plays first, then the base
 * screen opens with its five tabs and the home feed's age groups from the backend. The intro test
 * finds the media3 PlayerView by walking the window's views, listens to its player, and expects
 * playback to reach the ended state before the dashboard appears.
 */
package com.gartafen.dozabanesho

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheBaseScreenWithTheHomeFeed() {
        AppHost.openBase(compose)
        // The bottom navigation and, on the home tab, the backend's ages.
        for (tab in listOf("Home", "Search", "Downloads", "Favorites", "Dashboard")) {
            assertTrue(tab, AppHost.awaitText(compose, tab))
        }
        assertTrue(AppHost.awaitText(compose, "Up to 3 years"))
    }

    /**
     * A depth-first search of the view tree for the first PlayerView, returning null if there is
     * none.
     */
    private fun View.playerView(): PlayerView? =
        this as? PlayerView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).playerView() } }

    /** The intro video is the first screen; its player plays it to the end (not its error), then the base screen opens. */
    @Test
    fun theIntroVideoShowsFirstThenTheBaseScreenOpens() {
        // Read straight after the rule's launch, while the intro still shows.
        val player = compose.activity.window.decorView.playerView()!!.player!!
        assertEquals("asset:///video_intro.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        var ended = false
        player.addListener(object : Player.Listener {
            // Latches true once STATE_ENDED is seen; an error state never sets it.
            override fun onPlaybackStateChanged(state: Int) { ended = ended || state == Player.STATE_ENDED }
        })
        assertTrue(AppHost.awaitText(compose, "Dashboard"))
        assertTrue(ended)
    }
}
