/*
 * Constructs IsFluxAvatarsABTestEnabledUseCase for Koin, supplying the avatars pack repository
 * from the scope it is invoked with.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IIsFluxAvatarsABTestEnabledUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IsFluxAvatarsABTestEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsFluxAvatarsABTestEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IIsFluxAvatarsABTestEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IIsFluxAvatarsABTestEnabledUseCase {
        // Only the repository is resolved here, so the scope must already hold an
        // IAvatarsPackRepository definition or this call fails.
        return IsFluxAvatarsABTestEnabledUseCase(
            avatarsPackRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
