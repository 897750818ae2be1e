/*
 * Builds the weekly avatar-amount check use case for Koin, using a dispatchers provider and a
 * remote config repository, both resolved from the scope that requests it.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.avatars.CheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICheckAllowedAvatarsAmountWeeklyUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckAllowedAvatarsAmountWeeklyUseCaseSingle : Function2<Scope, ParametersHolder, ICheckAllowedAvatarsAmountWeeklyUseCase> {

    /**
     * Parameters are ignored. scope.get throws if either type has no definition reachable from
     * this scope, so both must be registered before this runs.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ICheckAllowedAvatarsAmountWeeklyUseCase =
        CheckAllowedAvatarsAmountWeeklyUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            remoteConfigRepository = scope.get<IRemoteConfigRepository>(),
        )
}
