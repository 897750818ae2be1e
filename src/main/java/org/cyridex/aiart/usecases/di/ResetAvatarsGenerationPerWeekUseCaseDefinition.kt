/*
 * Gives Koin a ResetAvatarsGenerationPerWeekUseCase made from the dispatcher provider and the
 * avatars pack repository, resolved by interface type whenever the lambda is invoked.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.IResetAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.ResetAvatarsGenerationPerWeekUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object ResetAvatarsGenerationPerWeekUseCaseDefinition {

    /**
     * The get and register per-week definitions inject the same repository type, and all three use
     * cases receive whatever instance the scope returns for it.
     */
    val definition: Definition<IResetAvatarsGenerationPerWeekUseCase> = {
        ResetAvatarsGenerationPerWeekUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = get<IAvatarsPackRepository>(),
        )
    }
}
