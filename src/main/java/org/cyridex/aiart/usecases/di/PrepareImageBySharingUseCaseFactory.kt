/*
 * Creates the image sharing use case from dispatchers, app data, the share text template use case
 * and the resources repository, all resolved by type from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareImageBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareImageBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Like the other factories in this package, the object holds no state, so one instance serves
 * every resolution.
 */
internal object PrepareImageBySharingUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareImageBySharingUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareImageBySharingUseCase =
        PrepareImageBySharingUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAppDataUseCasesProvider>(),
            scope.get<IShareTextTemplateUseCase>(),
            scope.get<IResourcesRepository>(),
        )
}
