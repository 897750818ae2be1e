/*
 * Supplies Koin with a RemoteConfigInitUseCase whose only dependency, the remote config
 * repository, is resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.IRemoteConfigInitUseCase
import org.cyridex.aiart.usecases.cases.RemoteConfigInitUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigInitUseCaseFactory : Function2<Scope, ParametersHolder, IRemoteConfigInitUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IRemoteConfigInitUseCase {
        // Parameters are ignored, and each invoke builds a new instance.
        return RemoteConfigInitUseCase(
            remoteConfigRepository = scope.get(),
        )
    }
}
