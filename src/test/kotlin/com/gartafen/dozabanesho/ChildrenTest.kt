package com.gartafen.dozabanesho

import android.os.Parcel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ActivityScenario
import app.catalog.Age
import app.catalog.AppUsageLimit
import app.catalog.Gender
import app.coredata.AppUsageStore
import app.coredata.UserPrefsRepository
import app.network.addAuthorizationHeader
import app.quaralin.UpsertChildState
import app.state.CustomTextFieldState
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.submitForm
import io.ktor.http.parameters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** The children's profiles, the child lock and the usage limit from MainActivity, logged in, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ChildrenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val prefs get() = AppHost.graph().providerEleven.get() as UserPrefsRepository

    private fun click(text: String, index: Int = 0) {
        compose.onAllNodes(hasText(text) and hasClickAction())[index].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    private fun openChildren() {
        openDashboard(compose)
        compose.onAllNodesWithText("Children").onFirst().performClick()
    }

    /** The usage limit chosen in its sheet is stored; time in the app adds to today's usage once. */
    @Test
    fun aDailyLimitIsStored() {
        AppHost.logIn("09120000001")
        openChildren()
        assertTrue(AppHost.awaitText(compose, "Arad"))
        click("Usage limit")
        assertTrue(AppHost.awaitText(compose, "1 hour"))
        click("1 hour")
        val store = AppHost.graph().providerThirteen.get() as AppUsageStore
        assertEquals(AppUsageLimit.ONE_HOUR, AppHost.awaitValue({ runBlocking { store.observeUsage().first() } }) { it == AppUsageLimit.ONE_HOUR })
        val used = { runBlocking { store.getUserDailyLimit().first() } }
        val (before, start) = used() to System.currentTimeMillis()
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        val added = used() - before // at most the time passed, and the tick already running at the start
        assertTrue("$added", added.isPositive() && added <= (System.currentTimeMillis() - start + 3000).milliseconds)
        AppHost.offMain { store.setAppUsageLimit(AppUsageLimit.UNLIMITED) }
    }

    /** The list from GET /api/panel/user-profiles; a child made the default (and back); the default can't be deleted, another is. */
    @Test
    fun childrenAreListedMadeDefaultAndDeleted() {
        AppHost.logIn("09120000001")
        runBlocking { // a third child, to be deleted
            val token = prefs.getUserToken()
            (AppHost.graph().providerSeven.get() as HttpClient).submitForm("https://backend.example/api/panel/user-profiles/create",
                parameters {
                    for ((k, v) in listOf("name" to "Tara", "year" to "1400", "month" to "1", "day" to "1", "gender" to "2",
                        "language" to "1", "homeScreenPreference" to "1", "ageLimitPreference" to "0")) append(k, v)
                }) { addAuthorizationHeader(token) }
        }
        openChildren()
        assertTrue(AppHost.awaitText(compose, "Tara"))
        // Nika is the default: only Arad and Tara can be made the default.
        click("Set as default", 1)
        val tara = AppHost.awaitValue({ runBlocking { prefs.getDefaultChildId() } }) { it > 2L }
        assertTrue(tara > 2L)
        click("Delete", 2) // the default one: the backend's refusal shows
        assertTrue(AppHost.awaitText(compose, "The default profile can't be deleted", substring = true))
        click("Set as default", 0) // Nika again
        assertEquals(1L, AppHost.awaitValue({ runBlocking { prefs.getDefaultChildId() } }) { it == 1L })
        click("Delete", 2)
        assertFalse(AppHost.awaitValue({ compose.onAllNodesWithText("Tara").fetchSemanticsNodes().isNotEmpty() }) { !it })
        assertTrue(AppHost.awaitText(compose, "Arad"))
    }

    /** A child made from the list (the blank name's message, the backend's 422 on its field), then edited. */
    @Test
    fun aChildIsCreatedThenEdited() {
        AppHost.logIn("09120000001")
        openChildren()
        assertTrue(AppHost.awaitText(compose, "Arad"))
        click("Add child")
        assertTrue(AppHost.awaitText(compose, "English"))
        val fields = { compose.onAllNodes(hasSetTextAction()) }
        fields()[1].performTextReplacement("1300/1/1")
        for (choice in listOf("Girl", "English", "All cartoons")) click(choice)
        click("Save")
        assertTrue(AppHost.awaitText(compose, "Enter the child's name"))
        fields()[0].performTextReplacement("Sara")
        click("Save")
        assertTrue(AppHost.awaitText(compose, "The year of birth is not valid."))
        fields()[1].performTextReplacement("1401/2/3")
        click("Save")
        val last = AppHost.awaitValue({ compose.onAllNodesWithText("Edit").fetchSemanticsNodes().size }) { it > 2 } - 1
        assertTrue(last >= 2 && AppHost.awaitText(compose, "Sara"))
        click("Edit", last)
        assertTrue(AppHost.awaitText(compose, "Edit child") && AppHost.awaitText(compose, "1401/2/3"))
        fields()[0].performTextReplacement("Sarina")
        click("Save")
        val listed = { compose.onAllNodesWithText("Sarina").fetchSemanticsNodes().size to compose.onAllNodesWithText("Delete").fetchSemanticsNodes().size }
        assertEquals(1 to last + 1, AppHost.awaitValue(listed) { it == 1 to last + 1 })
        click("Delete", last) // the other tests see the two children of the data
        assertFalse(AppHost.awaitValue({ compose.onAllNodesWithText("Sarina").fetchSemanticsNodes().isNotEmpty() }) { !it })
    }

    /** The edit form's saved state, a child's age limit placed on the slider, reads back whole from a parcel. */
    @OptIn(ExperimentalTime::class)
    @Test
    fun theEditFormsSavedStateReadsBack() {
        val ages = listOf("1", "2").map { Age(it, "+$it", null, it, null) }
        val state = UpsertChildState("2", false, true, CustomTextFieldState(TextFieldValue("Arad")), Instant.fromEpochMilliseconds(0),
            null, null, Gender.BOY, null, "1", null, null, ChildHomeScreenPreference.DEFAULT, null, AgeLimitPreference.ON, null,
            ages, null, 0f..1f, LimitedAgesSliderRange(ages[0], ages[1]), null, null, false, false)
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(state, UpsertChildState.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    /** With the lock on, the app starts on the math question; a wrong answer is refused, the right one opens the base screen. */
    @Test
    fun theChildLockAsksTheQuestionAtStart() {
        AppHost.offMain { prefs.storeChildLockEnabled(true) }
        ActivityScenario.launch(MainActivity::class.java)
        AppHost.networkUp()
        assertTrue(AppHost.awaitText(compose, "Answer the question to continue"))
        val texts = {
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
                .map { it.config[SemanticsProperties.Text].joinToString() }
        }
        // "first × second = answer"; waits for a question with an empty answer.
        fun question() = AppHost.awaitValue(texts) { t -> t.indexOf("\u00d7").let { it > 0 && t[it - 1].isNotBlank() && t[it + 3].isBlank() } }
            .let { t -> t.indexOf("\u00d7").let { (t[it - 1].toInt() * t[it + 1].toInt()).toString() } }
        val right = question()
        (right.dropLast(1) + (right.last().digitToInt() + 1) % 10).forEach { click(it.toString()) }
        question()
        assertTrue(compose.onAllNodesWithText("Dashboard").fetchSemanticsNodes().isEmpty())
        question().forEach { click(it.toString()) }
        assertTrue(AppHost.awaitText(compose, "Dashboard"))
        AppHost.offMain { prefs.storeChildLockEnabled(false) } // the other tests start unlocked
    }
}
