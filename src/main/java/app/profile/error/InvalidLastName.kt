/*
 * ProfileError subtype for last-name problems, holding the accompanying message text as data.
 */
package app.profile.error

data class InvalidLastName(val message: String) : ProfileError()
