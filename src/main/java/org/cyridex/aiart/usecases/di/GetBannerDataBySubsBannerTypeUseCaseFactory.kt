/*
 * Mirrors the in-app banner factory for subscriptions by building the subscription banner data use
 * case from the scope's dispatcher provider, billing repository and default subscription data
 * repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.usecases.cases.billing.GetBannerDataBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataBySubsBannerTypeUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBannerDataBySubsBannerTypeUseCaseFactory :
  (Scope, ParametersHolder) -> IGetBannerDataBySubsBannerTypeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IGetBannerDataBySubsBannerTypeUseCase {
    // Each invocation resolves the three dependencies again and returns a new use case, and any
    // unbound type makes scope.get throw.
    return GetBannerDataBySubsBannerTypeUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
      scope.get<IDefaultSubsDataRepository>(),
    )
  }
}
