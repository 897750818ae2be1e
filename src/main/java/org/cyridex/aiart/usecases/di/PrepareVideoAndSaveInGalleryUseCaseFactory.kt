/*
 * Provides the video gallery-save use case with the dispatcher provider and video repository taken
 * from the resolving Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareVideoAndSaveInGalleryUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareVideoAndSaveInGalleryUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareVideoAndSaveInGalleryUseCase =
        PrepareVideoAndSaveInGalleryUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IVideoRepository>(),
        )
}
