/*
 * Builds the getter for the short-interval avatar limitation for Koin. It passes in a dispatchers
 * provider and the avatars pack repository, both resolved from the requesting scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.GetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUseAvatarsLimitationShortIntervalUseCaseSingle : Function2<Scope, ParametersHolder, IGetUseAvatarsLimitationShortIntervalUseCase> {

    /**
     * Parameters are ignored. Each scope.get throws on a missing definition, so both dependencies
     * must be registered before this is invoked.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IGetUseAvatarsLimitationShortIntervalUseCase =
        GetUseAvatarsLimitationShortIntervalUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = scope.get<IAvatarsPackRepository>(),
        )
}
