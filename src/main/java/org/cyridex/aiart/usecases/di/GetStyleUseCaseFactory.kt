/*
 * Supplies Koin with a GetStyleUseCase backed by the styles repository, unlike
 * GetStyleTextUseCaseFactory, which injects the dynamic styles repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.styles.GetStyleUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetStyleUseCaseFactory : Function2<Scope, ParametersHolder, IGetStyleUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetStyleUseCase {
        // Parameters are unused, and dependencies come only from the scope.
        return GetStyleUseCase(
            dispatchersProvider = scope.get(),
            stylesRepository = scope.get(),
        )
    }
}
