/*
 * Bundles the about-us content with its error text, offline-error flag and loading flag.
 */
package app.aboutus

import aboutus.AboutUs
import app.event.UiText

data class AboutUsState(
    val aboutUs: AboutUs?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean,
)
