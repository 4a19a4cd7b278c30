/*
 * ProfileError subtype carrying a message string, compared by value as a data class.
 */
package app.profile.error

data class EditProfileFailed(val message: String) : ProfileError()
