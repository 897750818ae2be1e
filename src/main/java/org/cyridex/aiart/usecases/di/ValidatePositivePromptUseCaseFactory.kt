/*
 * Creates the positive-prompt validation use case for Koin. Its only dependency is the dispatcher
 * provider from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.IValidatePositivePromptUseCase
import org.cyridex.aiart.usecases.cases.ValidatePositivePromptUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see ValidatePositivePromptUseCase
 */
internal object ValidatePositivePromptUseCaseFactory : (Scope, ParametersHolder) -> IValidatePositivePromptUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IValidatePositivePromptUseCase {
        // Unlike the NSFW validator factory, this one passes no prompt repository and no type
        // flag.
        return ValidatePositivePromptUseCase(dispatchersProvider = scope.get<IDispatchersUseCasesProvider>())
    }
}
