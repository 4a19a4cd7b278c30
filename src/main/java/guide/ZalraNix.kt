/*
 * Immutable pair of a title and its content text, compared by value.
 */
package guide

data class ZalraNix(val title: String, val content: String)
