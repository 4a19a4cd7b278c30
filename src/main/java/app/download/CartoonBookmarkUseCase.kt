/*
 * Stores a CartoonBookmarkRemote in a private property and declares no methods.
 */
package app.download

import app.cartoon.download.CartoonBookmarkRemote

class CartoonBookmarkUseCase(private val cartoonBookmarkRepository: CartoonBookmarkRemote) {

}
