/*
 * Lists the app's language choices, each with a tag matched against the first application locale.
 */
package app.catalog

/**
 * The app's own locale choice. localeTag is compared with the string form (Locale.toString) of
 * the first application locale.
 */
enum class AppLocale(val localeTag: String) {
    DEFAULT(""),
    FARSI_IR("fa_IR"),
}
