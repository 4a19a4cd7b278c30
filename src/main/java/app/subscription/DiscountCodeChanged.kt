/*
 * A SubscriptionAction that carries the discount code field's new TextValue.
 */
package app.subscription

import androidx.compose.ui.text.input.TextFieldValue as TextValue

data class DiscountCodeChanged(
    val newValue: TextValue,
) : SubscriptionAction
