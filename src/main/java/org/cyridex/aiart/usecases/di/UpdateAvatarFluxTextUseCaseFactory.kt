/*
 * Builds UpdateAvatarFluxTextUseCase for Koin with the avatars pack repository taken from the
 * scope. The object holds no state and serves every resolution.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IUpdateAvatarFluxTextUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.UpdateAvatarFluxTextUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAvatarFluxTextUseCaseFactory : Function2<Scope, ParametersHolder, IUpdateAvatarFluxTextUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateAvatarFluxTextUseCase {
        // Only the repository is passed, with no dispatchers provider, and a new instance is
        // created on each call.
        return UpdateAvatarFluxTextUseCase(
            avatarsPackRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
