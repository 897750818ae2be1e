/*
 * Builds the selfie generation counter increment use case for Koin, using the generation
 * repository resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IncrementSelfieGenerationCounterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IncrementSelfieGenerationCounterUseCaseFactory : Function2<Scope, ParametersHolder, IIncrementSelfieGenerationCounterUseCase> {

    /**
     * Returns a new instance per call and ignores parameters. scope.get throws an exception if
     * IGenerationRepository has no reachable definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IIncrementSelfieGenerationCounterUseCase =
        IncrementSelfieGenerationCounterUseCase(
            generationRepository = scope.get<IGenerationRepository>(),
        )
}
