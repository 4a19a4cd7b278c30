/*
 * Wraps a CartoonBookmarkRemote passed through its constructor and declares no members.
 */
package app.download

import app.cartoon.download.CartoonBookmarkRemote

class CartoonBookmarkService(
    private val cartoonBookmarkRepository: CartoonBookmarkRemote,
)
