/*
 * Supplies Koin with a MonetizationPopupUseCase, combining a premium repository and a generation
 * repository resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase
import org.cyridex.aiart.usecases.cases.MonetizationPopupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MonetizationPopupUseCaseFactory :
    Function2<Scope, ParametersHolder, IMonetizationPopupUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMonetizationPopupUseCase {
        // Unlike most factories here, this one injects no dispatchers provider.
        return MonetizationPopupUseCase(
            premiumRepository = scope.get(),
            generationRepository = scope.get(),
        )
    }
}
