/*
 * Builds the selfie generation counter decrement use case for Koin, using the generation
 * repository resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.generation.DecrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementSelfieGenerationCounterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DecrementSelfieGenerationCounterUseCaseFactory : Function2<Scope, ParametersHolder, IDecrementSelfieGenerationCounterUseCase> {

    /**
     * Returns a new instance on each call and never reads parameters. scope.get throws when
     * IGenerationRepository cannot be resolved, so no use case is built then.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IDecrementSelfieGenerationCounterUseCase =
        DecrementSelfieGenerationCounterUseCase(
            generationRepository = scope.get<IGenerationRepository>(),
        )
}
