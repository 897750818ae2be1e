/*
 * Suspending contract for reporting a purchase from optional JSON data, price and currency.
 */
package org.cyridex.aiart.app.data.usecases.capi

import org.cyridex.aiart.api.model.DataResult

interface ICapiPurchaseUseCase {
    suspend operator fun invoke(
        capiData: String?,
        price: Double,
        currency: String?,
    ): DataResult<Unit>
}
