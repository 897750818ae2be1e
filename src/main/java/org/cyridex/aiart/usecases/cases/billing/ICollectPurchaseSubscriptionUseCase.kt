/*
 * Contract for subscription purchase events: a start marker, a failure with its Throwable, or a
 * completion with PurchaseInfo.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.billing.PurchaseInfo

/**
 * Returns a flow of subscription purchase results.
 */
interface ICollectPurchaseSubscriptionUseCase {
    suspend operator fun invoke(): Flow<Result>

    /**
     * Sealed, so a when over these cases is exhaustive without an else.
     */
    sealed interface Result {
        data object PurchaseStarted : Result
        data class PurchaseFailed(val exception: Throwable) : Result
        data class PurchaseCompleted(val purchasedProductInfo: PurchaseInfo) : Result
    }
}
