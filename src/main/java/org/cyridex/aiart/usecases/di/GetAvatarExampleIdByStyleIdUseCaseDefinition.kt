/*
 * Supplies Koin with a factory for the use case that looks up an avatar example id by style id,
 * resolving the dispatcher provider plus the avatar examples, small pack styles and meta content
 * repositories from the calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarExamplesRepository
import org.cyridex.aiart.repositories.api.IAvatarSmallPackStylesRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.usecases.cases.avatars.GetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarExampleIdByStyleIdUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvatarExampleIdByStyleIdUseCaseDefinition :
    Function2<Scope, ParametersHolder, IGetAvatarExampleIdByStyleIdUseCase> {

    /**
     * The four lookups run in constructor order; any unbound type makes Koin throw, and no
     * instance is returned.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IGetAvatarExampleIdByStyleIdUseCase {
        return GetAvatarExampleIdByStyleIdUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarExamplesRepository>(),
            scope.get<IAvatarSmallPackStylesRepository>(),
            scope.get<IMetaContentRepository>(),
        )
    }
}
