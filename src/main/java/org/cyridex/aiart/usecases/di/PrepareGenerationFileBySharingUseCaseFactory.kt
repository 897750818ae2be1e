/*
 * Assembles the sharing-path generation-file use case from six dependencies resolved from the
 * scope: dispatchers, app data, the share text template use case, and the watermark, image and
 * resources repositories.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.repositories.api.IWatermarkRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareGenerationFileBySharingUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareGenerationFileBySharingUseCase> {

    /**
     * Each call builds a new instance; whether Koin reuses it depends on how this factory is
     * registered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareGenerationFileBySharingUseCase =
        PrepareGenerationFileBySharingUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAppDataUseCasesProvider>(),
            scope.get<IShareTextTemplateUseCase>(),
            scope.get<IWatermarkRepository>(),
            scope.get<IImageRepository>(),
            scope.get<IResourcesRepository>(),
        )
}
