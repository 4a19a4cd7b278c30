/*
 * Gives the Robolectric tests a single lazy StubBackend for the whole JVM, access to the
 * application's Hilt component, and helpers that advance the main looper while polling for a
 * condition. Most waits go through awaitValue, which idles the looper, reads a value and sleeps 20
 * ms, repeating until the condition holds or 10 s pass. awaitText, networkUp, networkDown and
 * offMain are all built on it. Network state is driven by calling the shadow ConnectivityManager's
 * callbacks and then waiting for ValidationGate to follow.
 */
package com.gartafen.dozabanesho

import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.connectivity.LoginVerifier
import app.coredata.UserPrefsRepository
import app.di.AppComponent
import app.di.AppViewModelFactory
import app.event.ValidationGate
import app.fcm.FcmTokenSubmitter
import app.suspend.LoginDataSource
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.StubBackend
import stubs.keystore.AndroidKeyStoreStandIn
import java.util.concurrent.TimeUnit

/**
 * What the tests share: the stand-in backend with the app pointed at it (started before Robolectric creates the
 * application), the running application's graph, and the device's part (the network comes up, time passes).
 */
object AppHost {
    /**
     * Lazy and held in an object, so it starts once per JVM however many test classes touch it.
     * Port 0 takes a free port, which is then written into the address property.
     */
    val backend: StubBackend by lazy {
        AndroidKeyStoreStandIn.install()
        StubBackend.start(0).also { System.setProperty("dozabanesho.backend", "http://127.0.0.1:${it.port()}") }
    }

    fun app(): BaseApplication = ApplicationProvider.getApplicationContext()

    /**
     * The Hilt application's generated component, cast to AppComponent so that tests can reach its
     * numbered providers.
     */
    fun graph(): AppComponent = (app() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** The device's default network comes up, as the platform reports it to the registered callbacks. */
    fun networkUp() {
        val cm = app().getSystemService(ConnectivityManager::class.java)!!
        // Idled first, so callbacks registered during startup are in the list before it is walked.
        idle()
        // Throws when there is no active network. Each callback is called on this thread.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // The app's observer stores the status off the main thread; requests wait for it.
        awaitValue({ ValidationGate.isValidated() }, { it })
    }

    /** The device's network goes down; waits until the app has stored the status. */
    fun networkDown() {
        val cm = app().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        // Waits up to 10 s for the gate to close.
        awaitValue({ ValidationGate.isValidated() }, { !it })
    }

    /** A ViewModel as a screen gets it: from the graph's factory, owned by an activity; [args] are the route's arguments. */
    inline fun <reified T : ViewModel> viewModel(args: Bundle? = null): T {
        val intent = Intent(app(), ComponentActivity::class.java).apply { args?.let { putExtras(it) } }
        // setup() takes the activity through to resumed, so its view model store and creation
        // extras are ready.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        // Uses AppViewModelFactory, the factory the screens use. The intent extras reach the
        // ViewModel through the activity's default creation extras.
        return ViewModelProvider.create(owner.viewModelStore, AppViewModelFactory, owner.defaultViewModelCreationExtras)[T::class]
    }

    /** The user of [phone] logs in with the code the backend sent; the token is stored in the preferences. */
    fun logIn(phone: String) = runBlocking {
        val http = { graph().providerSeven.get() as HttpClient }
        val prefs = { graph().providerEleven.get() as UserPrefsRepository }
        // Asks the backend to send a code. The backend keeps the last code per phone, and
        // loginAndVerify sends it back.
        LoginDataSource(http).login(phone)
        LoginVerifier(http, prefs, { FcmTokenSubmitter(http, prefs, { FirebaseMessaging.getInstance() }) })
            .loginAndVerify(phone, backend.lastOtp(phone))
    }

    /** Lets the main looper and the backend's answers run until [done] holds (10 s at most). */
    fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // A wall-clock deadline; the looper is idled in 10 ms steps, so app timers move a little
        // on each round.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            val value = read()
            // On timeout the last value read is returned rather than an exception thrown, so
            // callers assert on it.
            if (done(value) || System.currentTimeMillis() > end) return value
            Thread.sleep(20)
        }
    }

    /**
     * Runs [block] off the main thread while the main looper goes on: DataStore runs an update's
     * transform in its caller's context, so an app coroutine's update waits for the main thread,
     * and a test blocking that thread on the same store would wait for it in turn.
     */
    fun <T> offMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Polling instead of awaiting lets the main looper run the work the block may be waiting
        // for.
        awaitValue({ result.isCompleted }, { it })
        // Normally complete by this point, so await returns the result or rethrows the block's
        // exception.
        return runBlocking { result.await() }
    }

    /** MainActivity past its start: the network is up and the base screen's bottom navigation shows. */
    fun openBase(compose: ComposeTestRule) {
        networkUp()
        compose.waitForIdle()
        // The Dashboard label marks the bottom navigation.
        awaitText(compose, "Dashboard")
    }

    /** Waits (10 s at most) until [text] shows; false when it never does. */
    fun awaitText(compose: ComposeTestRule, text: String, substring: Boolean = false): Boolean =
        awaitValue({ compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }, { it })

    /** Opens a tab of the base screen's bottom navigation by its label. */
    fun openTab(compose: ComposeTestRule, label: String) {
        compose.onAllNodesWithText(label).onFirst().performClick()
        compose.waitForIdle()
    }

    /**
     * Advances the main looper's clock by 10 ms and runs whatever falls due.
     */
    fun idle() = ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
}
