/*
 * Assembles the lifetime-purchase collection use case for Koin from three scope lookups: the
 * dispatcher provider, the premium repository and the billing repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseLifetimeUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectPurchaseLifetimeUseCaseFactory : (Scope, ParametersHolder) -> ICollectPurchaseLifetimeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ICollectPurchaseLifetimeUseCase {
    // The premium repository comes before the billing repository here, following the constructor's
    // positional order, and each lookup throws if its type has no binding in the scope.
    return CollectPurchaseLifetimeUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IPremiumRepository>(),
      scope.get<IBillingRepository>(),
    )
  }
}
