/*
 * Creates the fake-images use case from a Koin scope, supplying the dispatcher provider and
 * fake-images repository it is constructed with.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IFakeImagesRepository
import org.cyridex.aiart.usecases.cases.GetFakeImagesUseCase
import org.cyridex.aiart.usecases.cases.IGetFakeImagesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFakeImagesUseCaseFactory : (Scope, ParametersHolder) -> IGetFakeImagesUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IGetFakeImagesUseCase {
        // Each call builds a new instance; if the scope has no definition for either dependency,
        // Koin's get throws before construction.
        return GetFakeImagesUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IFakeImagesRepository>(),
        )
    }
}
