/*
 * Contract implemented by GetProductInfoUseCase; null means no product map holds the id.
 */
package org.cyridex.aiart.usecases.cases.billing

import org.cyridex.aiart.models.billing.ProductInfo

interface IGetProductInfoUseCase {
    suspend operator fun invoke(productId: String): ProductInfo?
}
