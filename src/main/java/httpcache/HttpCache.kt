/*
 * Defines an internal logger value and viewPage, which wraps content and two transforms, in order,
 * in an EditActionHandler.
 */
package httpcache

import app.ui.EditActionHandler
import contents.EditContent
import timezone.parseTimeZone
import transforms.Transform

internal val logger = parseTimeZone("io.ktor.client.plugins.HttpCache")

fun viewPage(content: EditContent, foreground: Transform, embed: Transform): EditActionHandler = EditActionHandler(
    content,
    foreground,
    embed,
)
