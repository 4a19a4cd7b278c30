package subscription

import app.catalog.CommentAction
import app.catalog.ErrorState
import app.discount.DiscountCodeValidator
import app.ui5.ComposeHelpers
import app.validation.ValidateDiscountCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import subscription2.DiscountCode

/**
 * Groups the discount code validator and the code validation into one parameter object.
 */
class DiscountCodeDependencies(
    val discountCodeRepository: DiscountCodeValidator,
    val validateDiscountCode: ValidateDiscountCode,
) {
    /**
     * The validate-discount-code use case: a code the local check refuses never reaches the
     * backend; otherwise one check of the code per collection.
     */
    operator fun invoke(discountCode: String): Flow<CommentAction<DiscountCode, ComposeHelpers>> = flow {
        val error = validateDiscountCode(discountCode)
        if (error != null) {
            emit(ErrorState(error))
        } else {
            emit(discountCodeRepository.validateDiscountCode(discountCode))
        }
    }
}
