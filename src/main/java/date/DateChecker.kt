package date

/**
 * The purchase date of the purchase history: the Persian calendar date of jz.a_2 (the backend
 * sends it as Jalali text).
 */
typealias DateChecker = jz.a_2
