/*
 * Gives Koin the Instagram link use case, built around the remote config repository resolved from
 * the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.links.GetInstagramLinkUseCase
import org.cyridex.aiart.usecases.cases.links.IGetInstagramLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInstagramLinkUseCaseSingle : Function2<Scope, ParametersHolder, IGetInstagramLinkUseCase> {

    /**
     * Parameters are never read, so callers need not pass any. scope.get throws if
     * IRemoteConfigRepository is not defined.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetInstagramLinkUseCase {
        return GetInstagramLinkUseCase(
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
    }
}
