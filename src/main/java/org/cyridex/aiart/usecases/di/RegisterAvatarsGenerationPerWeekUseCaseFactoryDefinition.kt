/*
 * Supplies IRegisterAvatarsGenerationPerWeekUseCase as a RegisterAvatarsGenerationPerWeekUseCase
 * built from the dispatcher provider and the avatars pack repository, both resolved from the Koin
 * scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.IRegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.RegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object RegisterAvatarsGenerationPerWeekUseCaseFactoryDefinition {

    /**
     * This body matches RegisterAvatarsGenerationPerWeekUseCaseSingleDefinition line for line, so
     * any change to the constructor has to be made in both objects.
     */
    val definition: Definition<IRegisterAvatarsGenerationPerWeekUseCase> = {
        RegisterAvatarsGenerationPerWeekUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = get<IAvatarsPackRepository>(),
        )
    }
}
