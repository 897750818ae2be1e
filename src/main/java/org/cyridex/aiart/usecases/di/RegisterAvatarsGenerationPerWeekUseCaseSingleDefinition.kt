/*
 * Exposes RegisterAvatarsGenerationPerWeekUseCase to Koin under its interface, passing in the
 * dispatcher provider and the avatars pack repository looked up from the current scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.IRegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.RegisterAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object RegisterAvatarsGenerationPerWeekUseCaseSingleDefinition {

    /**
     * This builds exactly what the Factory-named definition builds, so a new constructor parameter
     * must be added to both lambdas or one of them stops compiling.
     */
    val definition: Definition<IRegisterAvatarsGenerationPerWeekUseCase> = {
        RegisterAvatarsGenerationPerWeekUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = get<IAvatarsPackRepository>(),
        )
    }
}
