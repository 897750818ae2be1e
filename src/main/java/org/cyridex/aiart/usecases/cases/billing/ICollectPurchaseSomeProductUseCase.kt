package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow

/**
 * Returns a flow of purchase events for other products; element type left open.
 */
interface ICollectPurchaseSomeProductUseCase {
    suspend operator fun invoke(): Flow<*>
}
