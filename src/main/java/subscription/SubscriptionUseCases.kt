package subscription

import iu.a_2
import subscription.DiscountCodeDependencies as ValidateDiscountCodeUseCase
import subscription.PurchaseSubscriptionDependencies as PurchaseSubscriptionUseCase
import subscription.SubscriptionPlansRepositoryHolder as GetSubscriptionPlansUseCase

/**
 * Each use case is held behind a_2 rather than as a direct instance.
 */
data class SubscriptionUseCases(
    val getSubscriptionPlansUseCase: a_2<GetSubscriptionPlansUseCase>,
    val validateDiscountCodeUseCase: a_2<ValidateDiscountCodeUseCase>,
    val purchaseSubscriptionUseCase: a_2<PurchaseSubscriptionUseCase>,
    val verifyIapTransactionUseCase: a_2<VerifyIapTransactionUseCase>,
)
