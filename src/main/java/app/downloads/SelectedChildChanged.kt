/*
 * An action holding a child, which may be null, and its index.
 */
package app.downloads

import app.catalog.Child

data class SelectedChildChanged(val index: Int, val child: Child?) : DownloadsAction
