/*
 * Gives Koin the TikTok link use case, built on the remote config repository taken from the
 * requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.links.GetTiktokLinkUseCase
import org.cyridex.aiart.usecases.cases.links.IGetTiktokLinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTiktokLinkUseCaseSingle : Function2<Scope, ParametersHolder, IGetTiktokLinkUseCase> {

    /**
     * Ignores parameters. If IRemoteConfigRepository is not defined, scope.get throws and no use
     * case is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetTiktokLinkUseCase {
        return GetTiktokLinkUseCase(
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
    }
}
