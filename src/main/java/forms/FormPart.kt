/*
 * Pairs a form field key with a non-null value of any type and per-part headers.
 */
package forms

import io.ktor.http.Headers

data class FormPart<T : Any>(
    val key: String,
    val value: T,
    val headers: Headers
)
