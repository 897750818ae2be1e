/*
 * Provides the image gallery-save use case, wiring it to the dispatcher provider and the image
 * repository taken from the resolving scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareImageAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareImageAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareImageAndSaveInGalleryUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareImageAndSaveInGalleryUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareImageAndSaveInGalleryUseCase =
        PrepareImageAndSaveInGalleryUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IImageRepository>(),
        )
}
