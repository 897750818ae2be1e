/*
 * Gives Koin the use case for the free generation limit, wired to the remote config repository
 * taken from the current scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.GetFreeGenerationLimitInRemoteConfigUseCase
import org.cyridex.aiart.usecases.cases.IGetFreeGenerationLimitInRemoteConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFreeGenerationLimitInRemoteConfigUseCaseFactory : (Scope, ParametersHolder) -> IGetFreeGenerationLimitInRemoteConfigUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IGetFreeGenerationLimitInRemoteConfigUseCase {
        // Unlike the sibling factories, only one dependency is passed and no dispatcher provider;
        // a missing repository definition makes get throw.
        return GetFreeGenerationLimitInRemoteConfigUseCase(
            scope.get<IRemoteConfigRepository>(),
        )
    }
}
