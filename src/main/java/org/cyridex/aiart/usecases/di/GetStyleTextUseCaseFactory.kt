/*
 * Supplies Koin with a GetStyleTextUseCase, resolving a dispatchers provider and a dynamic styles
 * repository from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.styles.GetStyleTextUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleTextUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStyleTextUseCaseFactory : Function2<Scope, ParametersHolder, IGetStyleTextUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetStyleTextUseCase {
        // Both lookups run on every invoke, so a missing registration shows up when this use case
        // is first requested.
        return GetStyleTextUseCase(
            dispatchersProvider = scope.get(),
            dynamicStylesRepository = scope.get(),
        )
    }
}
