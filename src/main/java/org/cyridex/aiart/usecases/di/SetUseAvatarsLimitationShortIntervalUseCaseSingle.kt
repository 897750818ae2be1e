/*
 * Builds the setter for the short-interval avatar limitation for Koin. It resolves the same two
 * dependency types as the matching getter definition: a dispatchers provider and the avatars pack
 * repository.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.ISetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.SetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetUseAvatarsLimitationShortIntervalUseCaseSingle : Function2<Scope, ParametersHolder, ISetUseAvatarsLimitationShortIntervalUseCase> {

    /**
     * Parameters are never read. Each scope.get throws if its type has no definition, so both must
     * be registered before this runs.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ISetUseAvatarsLimitationShortIntervalUseCase =
        SetUseAvatarsLimitationShortIntervalUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarsPackRepository = scope.get<IAvatarsPackRepository>(),
        )
}
