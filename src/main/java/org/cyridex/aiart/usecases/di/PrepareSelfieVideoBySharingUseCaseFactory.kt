/*
 * Builds the selfie-video sharing use case from the dispatcher provider, the app data provider and
 * the resources repository. Unlike the plain video sharing factory, it takes no text template use
 * case.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.IPrepareSelfieVideoBySharingUseCase
import org.cyridex.aiart.usecases.cases.share.PrepareSelfieVideoBySharingUseCase
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrepareSelfieVideoBySharingUseCaseFactory :
    Function2<Scope, ParametersHolder, IPrepareSelfieVideoBySharingUseCase> {

    /**
     * A missing binding for any of the three types makes Koin throw during this call, before the
     * use case is created.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IPrepareSelfieVideoBySharingUseCase =
        PrepareSelfieVideoBySharingUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAppDataUseCasesProvider>(),
            scope.get<IResourcesRepository>(),
        )
}
