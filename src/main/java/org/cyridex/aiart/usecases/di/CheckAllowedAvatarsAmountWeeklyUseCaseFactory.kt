/*
 * Creates the CheckAllowedAvatarsAmountWeeklyUseCase for Koin. Given a scope, it resolves a
 * dispatchers provider and a remote config repository, and returns the new object typed as its
 * interface.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.avatars.CheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAllowedAvatarsAmountWeeklyUseCaseFactory : Function2<Scope, ParametersHolder, ICheckAllowedAvatarsAmountWeeklyUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ICheckAllowedAvatarsAmountWeeklyUseCase {
        // A new instance is built on every call, and scope.get throws if either dependency has no
        // definition in the scope.
        return CheckAllowedAvatarsAmountWeeklyUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
    }
}
