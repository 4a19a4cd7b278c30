package app.download

import app.cartoon.download.CartoonDetailsRepository

/** 
 * 📖 Holder for the cartoon details repository. 
 */
class CartoonDetailsHolder constructor(
    val cartoonDetailsRepository: CartoonDetailsRepository
)
