/*
 * Shows the app's Compose navigation UI behind a splash screen and sets up field injection for
 * connectivityObserver. The init block registers a one-time injection step. onCreate must first
 * run injectDependencies, which calls the superclass onCreate and attaches a holder value from a
 * retained component. Then it starts collecting the connectivity flow, passes any intent data URI
 * to the navigation host, and configures the system bars. onDestroy clears the holder value that
 * injectDependencies set.
 */
package com.gartafen.dozabanesho.core.presentation

import B1.A0
import B1.B0_2
import B1.D0_2
import B1.z0_2

import Pa.b_2

import Q3.t_2

import V1.V_2

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import b.j_2

import connectivity.ConnectivityObserver

import h.i

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import main.MainViewModel

import theme.AppTheme

class MainActivity : i(), b_2 {
    override fun e(): V_2 =
        G5.b_2.q(this, super.e())

    val lock = Any()

    @Volatile
    var activityComponent: Na.b_2? = null
    var stateHolder: V4.i? = null
    var isInjected = false

    @Inject
    lateinit var connectivityObserver: ConnectivityObserver

    init {
        // Injects the members once a context is available
        l {
            // The flag keeps injection to one run even if this block is invoked again.
            if (!isInjected) {
                isInjected = true
                (c() as MainActivity_GeneratedInjector).injectMainActivity(this)
            }
        }
    }

    val viewModel: MainViewModel by viewModels()

    // This method is used for DI
    fun componentManager(): Na.b_2 {
        // The second null check inside the lock stops two threads that both saw null from each
        // building their own instance.
        return activityComponent ?: synchronized(lock) {
            activityComponent ?: Na.b_2(this).also { activityComponent = it }
        }
    }

    override fun c(): Any =
        componentManager().c()

    // Calls super.onCreate and attaches the saved state holder of the retained component
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The holder lookup runs only when the application also implements b_2; otherwise
        // stateHolder stays null.
        if (application is b_2) {
            val retainedComponentManager = componentManager().d as Na.b_2
            val owner = retainedComponentManager.c
            val factory = Ma.c_2(1, retainedComponentManager.d as j_2)
            val provider = t_2(owner.h(), factory, owner.f())
            val holderClass = Na.d_2::class
            val className = holderClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val holder = (provider.A(
                holderClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$className"
            ) as Na.d_2).c
            stateHolder = holder
            // An existing value is kept; only a null one, such as onDestroy leaves, is filled from
            // f().
            if (holder.b == null) {
                holder.b = f()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies(savedInstanceState)
        val splashScreen: l5.e_2 = if (Build.VERSION.SDK_INT >= 31) {
            y1.c_2(this)
        } else {
            l5.e_2(this)
        }
        splashScreen.e()
        // The lambda reads isSplashScreenVisible on every call, so it sees the current value, and
        // its first call creates the lazy view model.
        splashScreen.j { viewModel.isSplashScreenVisible }

        // connectivityObserver is lateinit, so reading it before the injection block has run would
        // throw.
        val observer = connectivityObserver
        CoroutineScope(Dispatchers.IO).launch {
            // collect() with no action discards every value and only keeps the flow's producer
            // running on an IO thread.
            observer.isConnectedFlow().collect()
        }

        val navDeepLinkUri = intent.data?.toString()

        setContent {
            MainScreen(navDeepLinkUri)
        }

        // Configures the system bars through the window insets controller
        val activityWindow: Window = window
        val decorView: View = window.decorView
        val keyboardController = V4.i(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // For example, SDK 33 gets z0_2 with 1, SDK 24 gets A0 with 0, and anything below 23 gets
        // z0_2 with 0.
        val insetsController: j5.e_2 = if (sdkInt >= 35) {
            D0_2(activityWindow, keyboardController, 1)
        } else if (sdkInt >= 30) {
            z0_2(activityWindow, keyboardController, 1)
        } else if (sdkInt >= 26) {
            B0_2(activityWindow, keyboardController, 0)
        } else if (sdkInt >= 23) {
            A0(activityWindow, keyboardController, 0)
        } else {
            z0_2(activityWindow, keyboardController, 0)
        }
        insetsController.w()
        insetsController.C()
    }

    @Composable
    fun MainScreen(navDeepLinkUri: String?) {
        val navController = rememberNavController()
        AppTheme(false) {
            RootNavHost(navController = navController, navDeepLinkUri = navDeepLinkUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stateHolder?.b = null
    }
}
