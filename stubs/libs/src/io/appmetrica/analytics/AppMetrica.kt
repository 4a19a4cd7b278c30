// Stand-in for AppMetrica's analytics entry point (an analytics service, not rebuilt here): activation only keeps
// the configuration; nothing is reported anywhere. Written from the app's callers only.
package io.appmetrica.analytics

import android.content.Context

object AppMetrica {
    /** The configuration of the last activation, or null before it. */
    @Volatile
    var activeConfig: AppMetricaConfig? = null
        private set

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        // The context is ignored and nothing starts, where AppMetrica uses it to start its
        // reporting.
        activeConfig = config
    }
}
