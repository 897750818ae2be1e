/*
 * Produces the NSFW validator use case for Koin. It fixes the validator's type to the positive
 * variant and injects the dispatcher provider and prompt repository from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.cyridex.aiart.usecases.cases.NsfwValidatorUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see NsfwValidatorUseCase
 */
internal object NsfwValidatorUseCaseFactory : (Scope, ParametersHolder) -> INsfwValidatorUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): INsfwValidatorUseCase {
        // The type is hard-coded, so every validator this factory yields is configured with
        // NsfwType.POSITIVE. A validator with any other NsfwType cannot come from this factory.
        return NsfwValidatorUseCase(
            type = INsfwValidatorUseCase.NsfwType.POSITIVE,
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            promptRepository = scope.get<IPromptRepository>(),
        )
    }
}
