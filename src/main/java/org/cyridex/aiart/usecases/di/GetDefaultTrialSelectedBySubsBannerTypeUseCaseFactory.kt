/*
 * Builds the default-trial-selection use case for subscription banner types from the dispatcher
 * provider, billing repository and default subscription data repository bound in the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.usecases.cases.billing.GetDefaultTrialSelectedBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetDefaultTrialSelectedBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDefaultTrialSelectedBySubsBannerTypeUseCaseFactory :
  (Scope, ParametersHolder) -> IGetDefaultTrialSelectedBySubsBannerTypeUseCase {
  /**
   * This factory takes the same dependencies, in the same order, as the subscription banner data
   * factory, so both use cases read the billing and default subscription repositories bound in
   * this scope.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): IGetDefaultTrialSelectedBySubsBannerTypeUseCase {
    return GetDefaultTrialSelectedBySubsBannerTypeUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
      scope.get<IDefaultSubsDataRepository>(),
    )
  }
}
