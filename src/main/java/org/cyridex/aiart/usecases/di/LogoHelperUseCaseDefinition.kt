/*
 * Constructs LogoHelperUseCase for Koin from the dispatcher provider, the logo repository and a
 * date repository, each resolved by interface type from the scope at the moment the definition
 * runs.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.ILogoHelperUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.LogoHelperUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object LogoHelperUseCaseDefinition {

    /**
     * Of the logo definitions in this package, this is the only one that pulls in IDateRepository.
     */
    val definition: Definition<ILogoHelperUseCase> = {
        LogoHelperUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            logoRepository = get<ILogoRepository>(),
            dateRepository = get<IDateRepository>(),
        )
    }
}
