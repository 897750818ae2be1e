/*
 * Binds IUpdateUpScaleInLogoItemUseCase to UpdateUpScaleLogoItemUseCase, which takes the
 * dispatcher provider and the logo repository from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IUpdateUpScaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.UpdateUpScaleLogoItemUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object UpdateUpScaleLogoItemUseCaseDefinition {

    /**
     * Both lookups happen at construction time, so a missing binding fails here and not at first
     * use.
     */
    val definition: Definition<IUpdateUpScaleInLogoItemUseCase> = {
        UpdateUpScaleLogoItemUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            logoRepository = get<ILogoRepository>(),
        )
    }
}
