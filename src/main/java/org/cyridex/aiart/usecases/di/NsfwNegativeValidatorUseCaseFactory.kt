/*
 * Supplies Koin with an NsfwValidatorUseCase fixed to the NEGATIVE type, with the dispatchers
 * provider and prompt repository taken from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.cyridex.aiart.usecases.cases.NsfwValidatorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NsfwNegativeValidatorUseCaseFactory : Function2<Scope, ParametersHolder, INsfwValidatorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INsfwValidatorUseCase {
        // Only the type argument differs from NsfwRiskyValidatorUseCaseFactory. Both factories
        // yield INsfwValidatorUseCase, so they must be registered under distinct qualifiers to be
        // told apart.
        return NsfwValidatorUseCase(
            type = INsfwValidatorUseCase.NsfwType.NEGATIVE,
            dispatchersProvider = scope.get(),
            promptRepository = scope.get(),
        )
    }
}
