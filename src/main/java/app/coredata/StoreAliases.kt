/*
 * Aliases only: each name is the same type as its target at compile time and adds no class of its
 * own.
 */
package app.coredata

/*
 * The stores stand under several names in the code; these point the other names at the class
 * that holds the body (Kotlin callers only).
 */

/** The user preferences store (token, profile id, default child, child lock, player files). */
typealias DataStoreRepository = UserPrefsRepository

/**
 * Another name for the user preferences store above.
 */
typealias DoZabaneShoDataStoreRepository = UserPrefsRepository

/** The settings store (subtitle settings, app locale). */
typealias SettingsDataStoreRepository = AppSettingsStore

/** The app usage limit store that DataSyncViewModel reads and writes. */
typealias AppUsageLimitDataStore = AppUsageStore
