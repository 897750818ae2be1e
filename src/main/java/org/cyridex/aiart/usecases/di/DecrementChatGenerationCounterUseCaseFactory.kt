/*
 * Builds the chat generation counter decrement use case for Koin, using the generation repository
 * resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.generation.DecrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementChatGenerationCounterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecrementChatGenerationCounterUseCaseFactory : Function2<Scope, ParametersHolder, IDecrementChatGenerationCounterUseCase> {

    /**
     * Parameters go unused, and every call constructs a new instance. scope.get throws if
     * IGenerationRepository has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IDecrementChatGenerationCounterUseCase {
        return DecrementChatGenerationCounterUseCase(
            generationRepository = scope.get<IGenerationRepository>(),
        )
    }

}
