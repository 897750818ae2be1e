/*
 * Creates GenerateLogoUseCaseSet for Koin from the dispatcher provider and two repositories, logo
 * and generation, so that a single set holds both repository interfaces as the scope resolves
 * them.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.cases.generation.logo_generation.GenerateLogoUseCaseSet
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGenerateLogoUseCaseSet
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.definition.Definition

internal object GenerateLogoUseCaseSetDefinition {

    /**
     * The lambda constructs a new object on each call, and how often Koin calls it depends on how
     * the module registers it.
     */
    val definition: Definition<IGenerateLogoUseCaseSet> = {
        GenerateLogoUseCaseSet(
            dispatchersProvider = get<IDispatchersUseCasesProvider>(),
            logoRepository = get<ILogoRepository>(),
            generationRepository = get<IGenerationRepository>(),
        )
    }
}
