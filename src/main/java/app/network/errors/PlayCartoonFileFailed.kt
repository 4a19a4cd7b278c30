/*
 * HttpException subtype holding a message; as a data class, instances compare by message.
 */
package app.network.errors

data class PlayCartoonFileFailed(
    val message: String
): HttpException()
