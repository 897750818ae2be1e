/*
 * Builds the subscription purchase collection use case for Koin, resolving the dispatcher
 * provider, the premium repository and the billing repository from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSubscriptionUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectPurchaseSubscriptionUseCaseFactory :
  (Scope, ParametersHolder) -> ICollectPurchaseSubscriptionUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ICollectPurchaseSubscriptionUseCase {
    // This factory uses the same three dependencies, in the same order, as the lifetime factory,
    // and it constructs a fresh use case on every invocation.
    return CollectPurchaseSubscriptionUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IPremiumRepository>(),
      scope.get<IBillingRepository>(),
    )
  }
}
