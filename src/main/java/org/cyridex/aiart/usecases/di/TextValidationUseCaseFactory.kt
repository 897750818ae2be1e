/*
 * Supplies Koin with the text validation use case, which needs only the dispatcher provider from
 * the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.ITextValidationUseCase
import org.cyridex.aiart.usecases.cases.TextValidationUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see TextValidationUseCase
 */
internal object TextValidationUseCaseFactory : (Scope, ParametersHolder) -> ITextValidationUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ITextValidationUseCase {
        // No repository is injected here. The dispatcher provider is the only constructor
        // argument.
        return TextValidationUseCase(dispatchersProvider = scope.get<IDispatchersUseCasesProvider>())
    }
}
