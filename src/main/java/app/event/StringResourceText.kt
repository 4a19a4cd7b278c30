/*
 * Aliases create no new type, so a check for FormattedString matches values made through any of
 * the three names.
 */
package app.event

/*
 * A string resource with format arguments stands in the code as FormattedString, StringResource
 * and StringResourceText; the last two point at FormattedString.
 */

typealias StringResourceText = FormattedString

typealias StringResource = FormattedString
