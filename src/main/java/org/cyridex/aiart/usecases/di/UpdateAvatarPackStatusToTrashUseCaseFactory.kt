/*
 * Koin factory for UpdateAvatarPackStatusToTrashUseCase. It fetches a dispatchers provider and the
 * avatars pack repository from the scope and returns the new use case behind
 * IUpdateAvatarPackStatusToTrashUseCase.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdateAvatarPackStatusToTrashUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateAvatarPackStatusToTrashUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAvatarPackStatusToTrashUseCaseFactory : Function2<Scope, ParametersHolder, IUpdateAvatarPackStatusToTrashUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IUpdateAvatarPackStatusToTrashUseCase {
        // Its dependencies match those of the plural packs factory below, and the two differ only
        // in the class they construct.
        return UpdateAvatarPackStatusToTrashUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
