package subscription

import dagger.Lazy
import subscription.DiscountCodeDependencies as ValidateDiscountCodeUseCase
import subscription.PurchaseSubscriptionDependencies as PurchaseSubscriptionUseCase
import subscription.SubscriptionPlansRepositoryHolder as GetSubscriptionPlansUseCase

/**
 * Each use case is held behind Lazy rather than as a direct instance.
 */
data class SubscriptionUseCases(
    val getSubscriptionPlansUseCase: Lazy<GetSubscriptionPlansUseCase>,
    val validateDiscountCodeUseCase: Lazy<ValidateDiscountCodeUseCase>,
    val purchaseSubscriptionUseCase: Lazy<PurchaseSubscriptionUseCase>,
    val verifyIapTransactionUseCase: Lazy<VerifyIapTransactionUseCase>,
)
