/*
 * Builds the buy-product use case for Koin by resolving its dispatcher provider and billing
 * repository from the given scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.billing.BuyProductUseCase
import org.cyridex.aiart.usecases.cases.billing.IBuyProductUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyProductUseCaseFactory : (Scope, ParametersHolder) -> IBuyProductUseCase {
  /**
   * Each call creates a new instance, and a missing binding for either dependency makes scope.get
   * throw.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IBuyProductUseCase {
    return BuyProductUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
    )
  }
}
