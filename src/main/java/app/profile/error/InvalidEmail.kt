/*
 * ProfileError subtype for email problems, holding the accompanying message text as data.
 */
package app.profile.error

data class InvalidEmail(val message: String) : ProfileError()
