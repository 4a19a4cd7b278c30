/*
 * Identifies a season by id and title, with an integer order field.
 */
package cartoon.details

data class Season(
    val id: Int,
    val title: String,
    val order: Int
)
