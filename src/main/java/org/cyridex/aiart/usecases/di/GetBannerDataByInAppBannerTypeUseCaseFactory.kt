/*
 * Creates the in-app banner data use case for Koin, combining the billing repository and the
 * default in-app data repository with the dispatcher provider, all resolved from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDefaultInAppsDataRepository
import org.cyridex.aiart.usecases.cases.billing.GetBannerDataByInAppBannerTypeUseCase
import org.cyridex.aiart.usecases.cases.billing.IGetBannerDataByInAppBannerTypeUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBannerDataByInAppBannerTypeUseCaseFactory :
  (Scope, ParametersHolder) -> IGetBannerDataByInAppBannerTypeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IGetBannerDataByInAppBannerTypeUseCase {
    // The default in-app repository is passed last, after the billing repository, to match the
    // constructor's positional parameters.
    return GetBannerDataByInAppBannerTypeUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
      scope.get<IDefaultInAppsDataRepository>(),
    )
  }
}
