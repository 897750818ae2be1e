/*
 * Provides Koin with GetAvatarsGeneratedPerWeekUseCase, wired to the dispatcher provider and the
 * avatars pack repository from the active scope. It is typed as its interface, so callers never
 * depend on the implementation.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.GetAvatarsGeneratedPerWeekUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarsGeneratedPerWeekUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object GetAvatarsGeneratedPerWeekUseCaseDefinition {

    /**
     * The register and reset per-week definitions inject the same repository type.
     */
    val definition: Definition<IGetAvatarsGeneratedPerWeekUseCase> = {
        GetAvatarsGeneratedPerWeekUseCase(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = get<IAvatarsPackRepository>(),
        )
    }
}
