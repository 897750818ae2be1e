/*
 * Builds the share text template use case from the resources repository. The image sharing and
 * generation-file sharing factories resolve this type from Koin.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.templates.IShareTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.share.templates.ShareTextTemplateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareTextTemplateUseCaseFactory :
    Function2<Scope, ParametersHolder, IShareTextTemplateUseCase> {

    /**
     * A new instance is built on each call.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IShareTextTemplateUseCase =
        ShareTextTemplateUseCase(
            scope.get<IResourcesRepository>(),
        )
}
