/*
 * Supplies the selfie-video gallery-save use case, built from the dispatcher provider, the video
 * repository and the resources repository resolved from the scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.api.IVideoRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareSelfieVideoAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareSelfieVideoAndSaveInGalleryUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareSelfieVideoAndSaveInGalleryUseCase> {

    /**
     * Dependencies come from the scope passed in, so a definition declared inside a narrower Koin
     * scope sees that scope's bindings.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareSelfieVideoAndSaveInGalleryUseCase =
        PrepareSelfieVideoAndSaveInGalleryUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IVideoRepository>(),
            scope.get<IResourcesRepository>(),
        )
}
