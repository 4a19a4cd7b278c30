/*
 * Maps a child profile's on/off age limit setting to the string the server expects.
 */
package childprofile

/**
 * Whether a child's cartoons are limited to an age range; [id] is the value sent as
 * ageLimitPreference ("1" on, with the ages as limitedAge[]; "0" off). A new child starts OFF.
 */
enum class AgeLimitPreference(val id: String) {
    OFF("0"),
    ON("1"),
}
