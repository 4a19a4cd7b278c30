package app.download

import app.cartoon.download.CartoonLikeRepository

/**
 * Wraps a CartoonLikeRepository passed through its constructor and declares no members.
 */
class CartoonLikeService(
    private val cartoonLikeRepository: CartoonLikeRepository,
)
