/*
 * Builds the video share text template use case from the resources repository. The video sharing
 * factory resolves this type when it constructs its use case.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IResourcesRepository
import org.cyridex.aiart.usecases.cases.share.templates.IShareVideoTextTemplateUseCase
import org.cyridex.aiart.usecases.cases.share.templates.ShareVideoTextTemplateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShareVideoTextTemplateUseCaseFactory :
    Function2<Scope, ParametersHolder, IShareVideoTextTemplateUseCase> {

    /**
     * Runs on each resolution that the registration triggers and creates a new instance each time.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): IShareVideoTextTemplateUseCase =
        ShareVideoTextTemplateUseCase(
            scope.get<IResourcesRepository>(),
        )
}
