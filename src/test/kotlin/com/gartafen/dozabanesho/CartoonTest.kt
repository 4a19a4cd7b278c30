/*
 * Tests a cartoon's details from MainActivity against the StubBackend: seasons and episodes, like
 * and bookmark for a user and for a guest, comments and replies with the multiplication captcha,
 * and the Favorites tab. Screen tests launch the activity themselves under an empty compose rule,
 * log in first when needed, and tap through a helper that scrolls where it can. Backend state is
 * checked or set outside the screen, through details() and the remote classes. The last test calls
 * CartoonCommentsRemote directly to check the 422 field messages it maps.
 */
package com.gartafen.dozabanesho

import app.cartoon.download.CartoonBookmarkRemote
import app.cartoon.download.CartoonCommentsRemote
import app.errors2.InvalidCommentBody
import app.errors2.InvalidRepliedCommentId
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.coredata.UserPrefsRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** From MainActivity: a cartoon's details from home, like and bookmark, comments with the captcha, the favorites tab; the comments' 422 messages. */
@RunWith(RobolectricTestRunner::class)
class CartoonTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    /**
     * Looked up from the graph each time it is used.
     */
    private val http = { AppHost.graph().providerSeven.get() as HttpClient }
    private val prefs = { AppHost.graph().providerEleven.get() as UserPrefsRepository }

    /** The backend's own view of content 3 for the logged-in user (likeId / bookmarkId, like_count). */
    private fun details(): String = runBlocking {
        // A plain GET that sends the stored token as its bearer, so the answer reflects that
        // user's like and bookmark.
        http().get("https://app.example/api/content/3") { bearerAuth(prefs().getUserToken().orEmpty()) }.bodyAsText()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** MainActivity on the base screen, home showing; [phone] logs in first. */
    private fun openHome(phone: String? = null) {
        // The login comes before the launch, so the activity starts logged in.
        phone?.let { AppHost.logIn(it) }
        ActivityScenario.launch(MainActivity::class.java)
        AppHost.openBase(compose)
    }

    private fun tap(text: String) {
        assertTrue(text, AppHost.awaitText(compose, text))
        val node = compose.onAllNodesWithText(text).onFirst()
        // Scrolls when a scrollable parent allows it. A failure there is ignored, and the click is
        // tried anyway.
        runCatching { node.performScrollTo() }
        // Clicked through the semantics action, so a node covered by another element still gets
        // the click.
        node.performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    @Test
    fun homeOpensACartoonsDetailsWithItsSeasonsAndFiles() {
        openHome()
        tap("Counting Ducks")
        assertTrue(AppHost.awaitText(compose, "Ducks who learn numbers on the pond."))
        assertTrue(AppHost.awaitText(compose, "Company: Pond Works"))
        assertTrue(AppHost.awaitText(compose, "One Duck"))
        tap("Season 2")
        // Season 2's episode shows and Season 1's is gone, so choosing a season replaces the list
        // rather than adding to it.
        assertTrue(AppHost.awaitText(compose, "Ten Ducks"))
        assertTrue(compose.onAllNodesWithText("One Duck").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun likeAndBookmarkReachTheBackendLoggedIn() {
        openHome("09120000001")
        tap("Counting Ducks")
        // The label carries the like count: 30 before the like, 31 after.
        tap("Like 30")
        assertTrue(AppHost.awaitText(compose, "Unlike 31"))
        tap("Bookmark")
        assertTrue(AppHost.awaitText(compose, "Remove bookmark"))
        val marked = details()
        // The backend's own details JSON must carry a numeric likeId and bookmarkId. This shows
        // the taps reached the backend and were not kept only on screen.
        assertTrue(marked, Regex("\"likeId\":\\d+").containsMatchIn(marked) && Regex("\"bookmarkId\":\\d+").containsMatchIn(marked))
        tap("Unlike 31")
        // Unliking brings the count back to 30.
        assertTrue(AppHost.awaitText(compose, "Like 30"))
    }

    @Test
    fun likeAndBookmarkLoggedOutShowTheirLoginPrompts() {
        openHome()
        tap("The Brave Little Fox")
        tap("Bookmark")
        // For a guest, the bookmark tap and the like tap each show their own login prompt.
        assertTrue(AppHost.awaitText(compose, "Log in to bookmark cartoons"))
        tap("Like 12")
        assertTrue(AppHost.awaitText(compose, "Log in to like cartoons"))
    }

    /** Scrolls the details list to [text], then types [value] into the first field labelled [label] (a reply form's, above the new comment's) when given. */
    private fun show(text: String, label: String? = null, value: String = "") {
        // The first scrollable node is taken to be the details list. Scrolling to a substring
        // match brings the target into the composition so it can be found.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text, substring = true))
        label?.let { compose.onAllNodes(hasSetTextAction() and hasText(it)).onFirst().performTextReplacement(value) }
    }

    /** Waits (10 s at most) until the details list can be scrolled to [text]. */
    private fun shown(text: String) = AppHost.awaitValue({ runCatching { show(text) }.isSuccess }, { it })

    private fun captchaAnswer(): String {
        // Brings the captcha question into view before its text is read.
        show(" \u00d7 ")
        // The question is split at " × " and " =", which gives the two factors; for example, "7 ×
        // 8 =" yields 7 and 8, and the answer is 56.
        val (a, b) = compose.onAllNodes(hasText(" \u00d7 ", substring = true)).onFirst().fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text.split(" \u00d7 ", " =").map { it.trim() }
        return (a.toInt() * b.toInt()).toString()
    }

    @Test
    fun aCommentAndAReplyAreSentWithTheCaptchaAnsweredRight() {
        openHome("09120000001")
        tap("Counting Ducks")
        assertTrue(shown("Send comment"))
        show("Write your comment", "Write your comment", "Quack quack!")
        // The answer 1 is expected to be refused, and the refusal shows in the list as
        // IncorrectUserAnswer.
        show("Enter the captcha", "Enter the captcha", "1")
        tap("Send comment")
        assertTrue(shown("IncorrectUserAnswer"))
        // A new captcha is asked for, and its correct answer is then read from the screen.
        tap("New captcha")
        show("Enter the captcha", "Enter the captcha", captchaAnswer())
        tap("Send comment")
        assertTrue(shown("Quack quack!"))
        // Reply opens the reply form, whose fields come first in the list, so show fills those
        // rather than the new comment's.
        tap("Reply")
        show("Write your comment", "Write your comment", "Ducks can count.")
        // The reply needs its own answer, read again from the captcha question showing now.
        show("Enter the captcha", "Enter the captcha", captchaAnswer())
        tap("Send comment")
        assertTrue(shown("Ducks can count."))
    }

    @Test
    fun favoritesListTheSelectedChildsBookmarksAndOpenThem() {
        AppHost.logIn("09120000001")
        // Content 2 is bookmarked directly on the backend before the activity starts, so the tab
        // lists Moon Bakery from its first load.
        runBlocking { CartoonBookmarkRemote({ http() }, { prefs() }).addBookmark("2") }
        openHome()
        AppHost.openTab(compose, "Favorites")
        assertTrue(AppHost.awaitText(compose, "Moon Bakery"))
        // Switching to Arad hides the bookmark, because the list follows the selected child.
        tap("Arad")
        assertTrue(AppHost.awaitValue({ compose.onAllNodesWithText("Moon Bakery").fetchSemanticsNodes().isEmpty() }, { it }))
        tap("Nika")
        tap("Moon Bakery")
        assertTrue(AppHost.awaitText(compose, "Two mice bake bread for the moon."))
        // Unbookmarked here and another bookmarked: the tab, shown again after 2 s away, loads its list again.
        tap("Remove bookmark")
        assertTrue(AppHost.awaitText(compose, "Bookmark"))
        runBlocking { CartoonBookmarkRemote({ http() }, { prefs() }).addBookmark("5") }
        // Three seconds of looper time, more than the 2 s away after which the tab reloads.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        compose.onAllNodesWithContentDescription("Back").onFirst().performClick()
        // The reloaded list has the new bookmark (content 5) and no longer has the removed one.
        assertTrue(AppHost.awaitText(compose, "Snow Friends"))
        assertTrue(compose.onAllNodesWithText("Moon Bakery").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun favoritesOfAGuestTellTheBackendsRefusal() {
        openHome()
        AppHost.openTab(compose, "Favorites")
        // The backend refuses a guest, and its session-ended message shows instead of a list.
        assertTrue(AppHost.awaitText(compose, "Your session has ended. Log in again."))
    }

    @Test
    fun commentsWithRepliesSentAndRefusedWithTheBackendsMessages() = runBlocking {
        // The remote is called directly with a logged-in token, without the screen.
        AppHost.logIn("09120000001")
        val comments = CartoonCommentsRemote({ http() }, { prefs() })

        // Content 1 comes seeded with one comment, which has an admin answer and one reply.
        val seeded = (comments.getComments("1") as SuccessResult).data.single()
        assertEquals("My daughter loves this fox!", seeded.body)
        assertEquals("Thank you, more is coming soon.", seeded.adminResponse?.body)
        assertEquals(listOf("She watched it three times."), seeded.repliedComments.map { it.body })

        // First a top-level comment with a null parent, then a reply to it using the id the
        // backend gave.
        assertEquals(SuccessResult<Unit, Nothing>(Unit), comments.submitComment("2", null, "Lovely bread!").result)
        val posted = (comments.getComments("2") as SuccessResult).data.single()
        assertEquals(SuccessResult<Unit, Nothing>(Unit), comments.submitComment("2", posted.id, "Yes, so warm.").result)
        assertEquals(listOf("Yes, so warm."), (comments.getComments("2") as SuccessResult).data.single().repliedComments.map { it.body })

        // A blank body comes back from the 422 as the body field's own message.
        assertEquals(InvalidCommentBody("The comment field is required."), comments.submitComment("2", null, " ").commentBodyError)
        // An unknown parent id comes back as the result's error, not as the body field's.
        assertEquals(ErrorState<Unit, InvalidRepliedCommentId>(InvalidRepliedCommentId("The selected comment is invalid.")),
            comments.submitComment("2", 999, "Hello").result)
    }
}
