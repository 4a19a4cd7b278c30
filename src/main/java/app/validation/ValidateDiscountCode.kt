/*
 * Holds the check made on a discount code before sending, and its one error.
 */
package app.validation

import app.ui5.ComposeHelpers

/**
 * No discount code was typed.
 */
data object BlankDiscountCode : ComposeHelpers()

/**
 * Checks a discount code before it is sent: a blank code gives BlankDiscountCode, otherwise null.
 */
class ValidateDiscountCode {
    /**
     * Whitespace-only text counts as blank, so "  " gives BlankDiscountCode; nothing else about
     * the code is checked.
     */
    operator fun invoke(discountCode: String): ComposeHelpers? =
        if (discountCode.isBlank()) BlankDiscountCode else null
}
