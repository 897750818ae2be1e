/*
 * Builds the edit-path generation-file use case for Koin. It resolves a dispatcher provider, the
 * image repository and the image-size utilities from the scope and passes them in that order.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.managers.IImageSizeRepositoryUtils
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileByEditUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileByEditUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder gives the object the same shape as a Koin
 * definition lambda, so it can be registered directly.
 */
internal object PrepareGenerationFileByEditUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareGenerationFileByEditUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareGenerationFileByEditUseCase =
        PrepareGenerationFileByEditUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IImageRepository>(),
            scope.get<IImageSizeRepositoryUtils>(),
        )
}
