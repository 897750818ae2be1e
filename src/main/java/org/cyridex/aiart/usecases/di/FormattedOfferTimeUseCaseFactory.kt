/*
 * Supplies Koin with the offer-time formatting use case, which depends on the dispatcher provider
 * and the date repository rather than on billing.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.usecases.cases.billing.FormattedOfferTimeUseCase
import org.cyridex.aiart.usecases.cases.billing.IFormattedOfferTimeUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FormattedOfferTimeUseCaseFactory : (Scope, ParametersHolder) -> IFormattedOfferTimeUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IFormattedOfferTimeUseCase {
    // The dependencies are fetched on each call, so the use case receives whichever instances the
    // scope binds at that moment.
    return FormattedOfferTimeUseCase(
      scope.get<IDispatchersUseCasesProvider>(),
      scope.get<IDateRepository>(),
    )
  }
}
