/*
 * Builds GetAvatarsTestGroupNameUseCase from its single dependency, the avatars pack repository,
 * which is resolved from the Koin scope passed to invoke.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.GetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvatarsTestGroupNameUseCaseFactory : Function2<Scope, ParametersHolder, IGetAvatarsTestGroupNameUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IGetAvatarsTestGroupNameUseCase {
        // Unlike most factories in this package, this one passes no dispatchers provider to the
        // constructor.
        return GetAvatarsTestGroupNameUseCase(
            avatarsPackRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
