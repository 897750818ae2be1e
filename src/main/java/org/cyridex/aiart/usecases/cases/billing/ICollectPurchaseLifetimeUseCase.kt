package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow

/**
 * Returns a flow of lifetime purchase events; its element type is left open.
 */
interface ICollectPurchaseLifetimeUseCase {
    suspend operator fun invoke(): Flow<*>
}
