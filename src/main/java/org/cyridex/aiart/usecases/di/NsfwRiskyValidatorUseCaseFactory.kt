/*
 * Supplies Koin with an NsfwValidatorUseCase fixed to the RISKY type, resolving its dispatchers
 * provider and prompt repository from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.cyridex.aiart.usecases.cases.NsfwValidatorUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NsfwRiskyValidatorUseCaseFactory : Function2<Scope, ParametersHolder, INsfwValidatorUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): INsfwValidatorUseCase {
        // The type is hard-coded here rather than read from the parameters.
        return NsfwValidatorUseCase(
            type = INsfwValidatorUseCase.NsfwType.RISKY,
            dispatchersProvider = scope.get(),
            promptRepository = scope.get(),
        )
    }
}
