/*
 * Creates the video sharing use case from dispatchers, app data, the video-specific share text
 * template use case and the resources repository, all resolved from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareVideoTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareVideoBySharingUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareVideoBySharingUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareVideoBySharingUseCase =
        PrepareVideoBySharingUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAppDataUseCasesProvider>(),
            scope.get<IShareVideoTextTemplateUseCase>(),
            scope.get<IResourcesRepository>(),
        )
}
