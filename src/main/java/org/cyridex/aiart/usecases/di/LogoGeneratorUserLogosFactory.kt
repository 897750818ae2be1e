/*
 * Supplies the Koin definition for the user logos use case from the dispatchers provider and logo
 * repository found in the invoking scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GetUserLogosUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetUserLogosUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoGeneratorUserLogosFactory : Function2<Scope, ParametersHolder, IGetUserLogosUseCase> {
    /**
     * Resolution parameters go unused; a new instance is constructed on every call, so any reuse
     * depends only on how the definition is registered.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder,
    ): IGetUserLogosUseCase = GetUserLogosUseCase(
            _scope.get<IDispatchersUseCasesProvider>(),
            _scope.get<ILogoRepository>(),
        )
}
