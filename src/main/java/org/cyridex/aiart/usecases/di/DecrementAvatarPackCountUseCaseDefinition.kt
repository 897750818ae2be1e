/*
 * Supplies Koin with a DecrementAvatarPackCountUseCase built from the dispatcher provider and the
 * avatar generation count repository, both resolved from the scope when the lambda runs.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.DecrementAvatarPackCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IDecrementAvatarPackCountUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object DecrementAvatarPackCountUseCaseDefinition {

    /**
     * Callers receive the IDecrementAvatarPackCountUseCase type, never the concrete class.
     */
    val definition: Definition<IDecrementAvatarPackCountUseCase> = {
        DecrementAvatarPackCountUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarCountRepository = get<IAvatarGenerationCountRepository>(),
        )
    }
}
