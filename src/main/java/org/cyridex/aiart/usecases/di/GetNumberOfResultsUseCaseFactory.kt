/*
 * Supplies Koin with a GetNumberOfResultsUseCase that depends on a premium repository and a remote
 * config repository, both taken from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.GetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNumberOfResultsUseCaseFactory :
    Function2<Scope, ParametersHolder, IGetNumberOfResultsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetNumberOfResultsUseCase {
        // Parameters passed at injection time are ignored, and each call yields a new instance.
        return GetNumberOfResultsUseCase(
            premiumRepository = scope.get(),
            remoteConfigRepository = scope.get(),
        )
    }
}
