/*
 * Runs a purchase for the given product id through the billing repository on the io dispatcher. It
 * then narrows the repository's three outcomes to the two-valued result that callers see.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IBillingRepository.BuyProductResult
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase.BuyResult
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class BuyProductUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val billingRepository: IBillingRepository,
) : IBuyProductUseCase {

    private fun toResult(buyProductResult: BuyProductResult): BuyResult = when (buyProductResult) {
        BuyProductResult.SUCCESS -> BuyResult.SUCCESS
        BuyProductResult.FAILURE -> BuyResult.FAILURE
        // UNAVAILABLE is reported as FAILURE, so callers cannot tell an unavailable product from a
        // failed purchase.
        BuyProductResult.UNAVAILABLE -> BuyResult.FAILURE
    }


    override suspend fun invoke(productId: String): BuyResult = withContext(dispatchersProvider.io) {
        billingRepository.buyProduct(productId).let { toResult(it) }
    }

}
