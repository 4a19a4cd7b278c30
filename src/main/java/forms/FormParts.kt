/*
 * Builds an ordered list of form fields, wrapping each String or Int value in a FormPart with no
 * headers.
 */
package forms

import io.ktor.http.Headers

class FormParts {
    /**
     * Keeps insertion order, and a repeated key is added as a separate entry.
     */
    val parts = ArrayList<FormPart<*>>()

    fun addStringPart(key: String, value: String) {
        parts.add(
            FormPart(
                key = key,
                value = value,
                headers = Headers.Empty
            )
        )
    }

    fun addIntegerPart(key: String, value: Int) {
        parts.add(
            FormPart(
                key = key,
                value = value,
                headers = Headers.Empty
            )
        )
    }
}
