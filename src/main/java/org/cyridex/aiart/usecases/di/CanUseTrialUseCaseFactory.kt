/*
 * Supplies Koin with the trial-eligibility use case, built from the scope's dispatcher provider
 * and billing repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.cases.billing.CanUseTrialUseCase
import org.cyridex.aiart.usecases.cases.billing.ICanUseTrialUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CanUseTrialUseCaseFactory : (Scope, ParametersHolder) -> ICanUseTrialUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ICanUseTrialUseCase {
    // The arguments are passed by position, so their order must match the use case constructor's
    // parameters.
    return CanUseTrialUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IBillingRepository>(),
    )
  }
}
