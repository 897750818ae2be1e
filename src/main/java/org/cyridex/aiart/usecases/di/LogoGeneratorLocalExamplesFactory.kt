/*
 * Supplies the Koin definition for the local logo examples use case, resolving its two
 * collaborators from the scope it is invoked with.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILogoLocalExamplesRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GetLogoLocalExamplesUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetLogoLocalExamplesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoGeneratorLocalExamplesFactory : Function2<Scope, ParametersHolder, IGetLogoLocalExamplesUseCase> {
    /**
     * Resolution parameters are ignored; Koin's get throws if either dependency has no definition,
     * so both must be registered wherever this factory is used.
     */
    override fun invoke(
        _scope: Scope,
        _params: ParametersHolder,
    ): IGetLogoLocalExamplesUseCase = GetLogoLocalExamplesUseCase(
            _scope.get<IDispatchersUseCasesProvider>(),
            _scope.get<ILogoLocalExamplesRepository>(),
        )
}
