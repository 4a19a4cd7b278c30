/*
 * Shows VideoPlayerScreen as Compose content and keeps the screen awake while the activity is in
 * the foreground. Creation follows the same order as the app's other activities. The init block
 * registers a one-time injection step. onCreate first runs injectDependencies, which calls the
 * superclass onCreate and attaches a holder value from a retained component, then sets the content
 * and configures the system bars. onPause and onResume toggle the keep-screen-on flag, and
 * onDestroy clears the holder value.
 */
package com.gartafen.dozabanesho.feature_video_player.presentation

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
import android.view.WindowManager

import androidx.activity.compose.setContent

import b.j_2

import h.i

import j5.e_2

class VideoPlayerActivity : i(), b_2 {
    override fun e(): V_2 =
        G5.b_2.q(this, super.e())

    val lock = Any()

    @Volatile
    var activityComponent: Na.b_2? = null
    var stateHolder: V4.i? = null
    var isInjected = false

    init {
        // Injects the members once a context is available
        l {
            // The flag keeps injection to one run even if this block is invoked again.
            if (!isInjected) {
                isInjected = true
                (c() as VideoPlayerActivity_GeneratedInjector).injectVideoPlayerActivity(this)
            }
        }
    }

    // This method is used for DI
    fun componentManager(): Na.b_2 {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        return activityComponent ?: synchronized(lock) {
            activityComponent ?: Na.b_2(this).also { activityComponent = it }
        }
    }

    override fun c(): Any =
        componentManager().c()

    // Calls super.onCreate and attaches the saved state holder of the retained component
    fun injectDependencies(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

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
            // Only a null value, such as onDestroy leaves, is replaced; an existing one is kept.
            if (holder.b == null) {
                holder.b = f()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies(savedInstanceState)
        setContent {
            VideoPlayerScreen()
        }

        // Configures the system bars through the window insets controller
        val activityWindow: Window = window
        val decorView: View = window.decorView
        val keyboardController = V4.i(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // For example, SDK 33 gets z0_2 with 1, SDK 28 gets B0_2 with 0, and below 23 gets z0_2
        // with 0.
        val insetsController: e_2 = if (sdkInt >= 35) {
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

    override fun onPause() {
        // The flag is cleared before super.onPause and added after super.onResume, so the screen
        // is held on only while the activity is resumed.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the value lets the next injectDependencies call set a new one through f().
        stateHolder?.b = null
    }
}
