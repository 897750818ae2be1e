/*
 * Builds an AddUpscaleInLogoItemUseCase for Koin from the dispatcher provider and the logo
 * repository, both looked up by interface type in the current scope, and hands it out only as
 * IAddUpscaleInLogoItemUseCase.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.AddUpscaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IAddUpscaleInLogoItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object AddUpscaleInLogoItemUseCaseDefinition {

    /**
     * The lookups run each time Koin invokes this lambda, and a type with no registered definition
     * makes construction fail.
     */
    val definition: Definition<IAddUpscaleInLogoItemUseCase> = {
        AddUpscaleInLogoItemUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            logoRepository = get<ILogoRepository>(),
        )
    }
}
