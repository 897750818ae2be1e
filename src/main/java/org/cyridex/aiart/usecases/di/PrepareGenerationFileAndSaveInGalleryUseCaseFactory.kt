/*
 * Assembles the use case that prepares a generation file and saves it in the gallery, giving it a
 * dispatchers provider plus the watermark and image repositories resolved from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareGenerationFileAndSaveInGalleryUseCaseFactory :
    (Scope, ParametersHolder) -> IPrepareGenerationFileAndSaveInGalleryUseCase {

    /**
     * Named arguments keep this call correct even if the constructor's parameter order changes,
     * and the parameters holder is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IPrepareGenerationFileAndSaveInGalleryUseCase {
        return PrepareGenerationFileAndSaveInGalleryUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            watermarkRepository = scope.get<IWatermarkRepository>(),
            imageRepository = scope.get<IImageRepository>()
        )
    }
}
