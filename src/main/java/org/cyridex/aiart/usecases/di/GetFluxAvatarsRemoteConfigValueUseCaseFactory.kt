/*
 * Koin factory that gives GetFluxAvatarsRemoteConfigValueUseCase its remote config repository,
 * resolved from the scope on each invoke, and exposes the result only through its interface.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetFluxAvatarsRemoteConfigValueUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetFluxAvatarsRemoteConfigValueUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetFluxAvatarsRemoteConfigValueUseCaseFactory : Function2<Scope, ParametersHolder, IGetFluxAvatarsRemoteConfigValueUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IGetFluxAvatarsRemoteConfigValueUseCase {
        // The concrete class is created directly, and callers see only
        // IGetFluxAvatarsRemoteConfigValueUseCase, the declared return type.
        return GetFluxAvatarsRemoteConfigValueUseCase(
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
    }
}
