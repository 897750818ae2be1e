package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow

/**
 * Returns a flow of subscription purchase events; its element type is left open.
 */
interface ICollectPurchaseSubscriptionUseCase {
    suspend operator fun invoke(): Flow<*>
}
