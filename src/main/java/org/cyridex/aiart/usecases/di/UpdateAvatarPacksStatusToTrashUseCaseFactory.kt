/*
 * Creates UpdateAvatarPacksStatusToTrashUseCase, the plural counterpart of the single-pack factory
 * above, from a dispatchers provider and the avatars pack repository resolved from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateAvatarPacksStatusToTrashUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAvatarPacksStatusToTrashUseCaseFactory : Function2<Scope, ParametersHolder, IUpdateAvatarPacksStatusToTrashUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateAvatarPacksStatusToTrashUseCase {
        // Each call returns a new instance, and if either binding is missing from the scope,
        // scope.get throws before anything is returned.
        return UpdateAvatarPacksStatusToTrashUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
