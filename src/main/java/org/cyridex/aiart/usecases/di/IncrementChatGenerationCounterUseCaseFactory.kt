/*
 * Builds the chat generation counter increment use case for Koin, using the generation repository
 * resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.generation.IIncrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IncrementChatGenerationCounterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IncrementChatGenerationCounterUseCaseFactory : Function2<Scope, ParametersHolder, IIncrementChatGenerationCounterUseCase> {

    /**
     * Parameters are unused and each call returns a new instance. scope.get throws if
     * IGenerationRepository cannot be resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IIncrementChatGenerationCounterUseCase {
        return IncrementChatGenerationCounterUseCase(
            generationRepository = scope.get<IGenerationRepository>(),
        )
    }

}
