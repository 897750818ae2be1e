/*
 * Builds GetTotalBoughtAvatarPacksUseCase and exposes it to Koin typed as
 * IGetTotalAvatarPacksCountUseCase, so lookups must use that interface type.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.cases.avatars.GetTotalBoughtAvatarPacksUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTotalBoughtAvatarPacksUseCaseFactory : Function2<Scope, ParametersHolder, IGetTotalAvatarPacksCountUseCase> {

    /**
     * IAvatarGenerationCountRepository is resolved from the scope and passed as
     * generationRepository. Parameters are ignored, and a missing definition makes scope.get
     * throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IGetTotalAvatarPacksCountUseCase =
        GetTotalBoughtAvatarPacksUseCase(
            generationRepository = scope.get<IAvatarGenerationCountRepository>(),
        )
}
