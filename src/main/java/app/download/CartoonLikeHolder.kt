package app.download

import app.cartoon.download.CartoonLikeRepository

/** 
 * ❤️ Holder for the cartoon like repository. 
 */
class CartoonLikeHolder constructor(
    val cartoonLikeRepository: CartoonLikeRepository
)
