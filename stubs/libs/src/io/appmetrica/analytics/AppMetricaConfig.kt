// Stand-in for AppMetrica's analytics configuration (an analytics service, not rebuilt here): holds the key and the
// app version that BaseApplication sets. Written from the app's callers only.
package io.appmetrica.analytics

class AppMetricaConfig private constructor(val apiKey: String, val appVersion: String?) {

    class Builder internal constructor(private val apiKey: String) {
        private var appVersion: String? = null

        fun withAppVersion(appVersion: String): Builder = apply { this.appVersion = appVersion }

        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey, appVersion)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}
