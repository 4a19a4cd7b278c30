package subscription

import app.discount.DiscountCodeValidator
import app.validation.ValidateDiscountCode

/**
 * Groups the discount code validator and the code validation into one parameter object.
 */
class DiscountCodeDependencies(
    val discountCodeRepository: DiscountCodeValidator,
    val validateDiscountCode: ValidateDiscountCode,
)
