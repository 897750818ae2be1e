/*
 * Creates the minimum-supported-version use case, whose only dependency is the remote config
 * repository taken from the resolving Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.GetMinSupportedVersionUseCase
import org.cyridex.aiart.usecases.cases.IGetMinSupportedVersionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see GetMinSupportedVersionUseCase
 */
internal object GetMinSupportedVersionUseCaseFactory :
    (Scope, ParametersHolder) -> IGetMinSupportedVersionUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetMinSupportedVersionUseCase {
        // No dispatcher provider is passed here, because the repository is the sole constructor
        // argument.
        return GetMinSupportedVersionUseCase(
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
    }
}
