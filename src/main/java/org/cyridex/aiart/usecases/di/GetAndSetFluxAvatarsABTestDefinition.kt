/*
 * Supplies Koin with a factory for the Flux avatars A/B test use case, built from the avatars pack
 * repository and the remote config repository.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetAndSetFluxAvatarsABTest
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAndSetFluxAvatarsABTestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAndSetFluxAvatarsABTestDefinition :
    Function2<Scope, ParametersHolder, IGetAndSetFluxAvatarsABTestUseCase> {
    /**
     * Unlike most definitions here, no dispatcher provider is resolved; the constructor takes only
     * the two repositories, in this order.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IGetAndSetFluxAvatarsABTestUseCase {
        return GetAndSetFluxAvatarsABTest(
            scope.get<IAvatarsPackRepository>(),
            scope.get<IRemoteConfigRepository>(),
        )
    }
}
