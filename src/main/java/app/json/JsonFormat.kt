/*
 * Builds the app's Json instances: one helper starts from the default settings and applies a
 * block, the other is such a block, making decoding tolerant of changed payloads.
 */
package app.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Builds a Json starting from the settings of Json.Default, which [body] may then override
 * (ServiceProvider id 6).
 */
fun createJsonFormat(body: JsonBuilder.() -> Unit): Json = Json(Json.Default, body)

/**
 * MultiLambda case 25: unknown JSON fields are ignored, and invalid values for fields that have
 * defaults are coerced to those defaults, so extra or changed server fields do not break decoding.
 */
fun configJsonFormatAsSafeDecoder(jsonOptions: JsonBuilder) {
    jsonOptions.ignoreUnknownKeys = true
    // Lenient parsing also accepts loosely formatted input, such as unquoted strings.
    jsonOptions.isLenient = true
    jsonOptions.coerceInputValues = true
}
