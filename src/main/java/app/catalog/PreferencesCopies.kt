/*
 * Adds Kotlin-style copy functions to two preference classes. Each builds a new instance through
 * the constructor, defaulting every argument to the receiver's current value. For
 * PermissionsPreferences the parameter names differ from the property names they read, so callers
 * must use the longer forms.
 */
package app.catalog

/**
 * The copy of the data classes written out in Java (PermissionsPreferences, SettingsPreferences),
 * with Kotlin's named and default arguments: each argument left out keeps the source's value.
 */
fun PermissionsPreferences.copy(
    notificationPermissionCount: Int = this.notificationCount,
    readExternalStoragePermissionCount: Int = this.readStorageCount,
    writeExternalStoragePermissionCount: Int = this.writeStorageCount,
    batteryOptimizationPermissionCount: Int = this.batteryCount,
): PermissionsPreferences = PermissionsPreferences(
    notificationPermissionCount,
    readExternalStoragePermissionCount,
    writeExternalStoragePermissionCount,
    batteryOptimizationPermissionCount,
)

/**
 * Arguments are passed to the constructor by position, so their order has to match its parameters;
 * all four are Int, and a swap would still compile.
 */
fun SettingsPreferences.copy(
    themeIndex: Int = this.themeIndex,
    subtitleFontSize: Int = this.subtitleFontSize,
    subtitleTextColor: Int = this.subtitleTextColor,
    subtitleBackgroundColor: Int = this.subtitleBackgroundColor,
): SettingsPreferences = SettingsPreferences(
    themeIndex,
    subtitleFontSize,
    subtitleTextColor,
    subtitleBackgroundColor,
)
