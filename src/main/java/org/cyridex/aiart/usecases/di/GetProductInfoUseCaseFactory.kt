/*
 * Provides Koin with the product info use case, built from the scope's dispatcher provider and
 * billing repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.billing.GetProductInfoUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetProductInfoUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProductInfoUseCaseFactory : (Scope, ParametersHolder) -> IGetProductInfoUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IGetProductInfoUseCase {
    // The arguments are passed by position and must follow the constructor's order, and a missing
    // binding for either type stops creation with an exception.
    return GetProductInfoUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
    )
  }
}
