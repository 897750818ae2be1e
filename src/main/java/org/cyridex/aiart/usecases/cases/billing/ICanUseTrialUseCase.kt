/*
 * Contract answering, for a given product id, whether its trial is usable.
 */
package org.cyridex.aiart.usecases.cases.billing

interface ICanUseTrialUseCase {
    suspend operator fun invoke(productId: String): Boolean
}
