package app.download

import app.cartoon.download.CartoonCommentsRemote

/**
 * Holder for the cartoon comments repository.
 */
class CartoonCommentsHolder(
    val cartoonCommentsRepository: CartoonCommentsRemote,
)
