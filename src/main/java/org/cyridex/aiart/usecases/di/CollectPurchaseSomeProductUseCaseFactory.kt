/*
 * Creates the some-product purchase collection use case for Koin, wiring in the dispatcher
 * provider and billing repository found in the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.billing.CollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.cases.billing.ICollectPurchaseSomeProductUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this object implements the function type, it can be handed straight to a Koin definition
 * in place of a lambda.
 */
internal object CollectPurchaseSomeProductUseCaseFactory :
  (Scope, ParametersHolder) -> ICollectPurchaseSomeProductUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ICollectPurchaseSomeProductUseCase {
    return CollectPurchaseSomeProductUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
    )
  }
}
