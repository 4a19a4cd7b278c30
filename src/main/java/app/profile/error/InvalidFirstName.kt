/*
 * ProfileError subtype for first-name problems, holding the accompanying message text as data.
 */
package app.profile.error

data class InvalidFirstName(val message: String) : ProfileError()
