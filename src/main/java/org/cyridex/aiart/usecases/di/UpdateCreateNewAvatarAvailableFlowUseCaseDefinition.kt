/*
 * Supplies Koin with a factory for the use case that updates the create-new-avatar availability
 * flow, pairing the dispatcher provider with the avatars pack repository, both resolved from the
 * calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdateCreateNewAvatarAvailableFlowUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateCreateNewAvatarAvailableFlowUseCaseDefinition :
    Function2<Scope, ParametersHolder, IUpdateCreateNewAvatarAvailableFlowUseCase> {

    /**
     * The dispatcher provider comes first, matching the constructor's parameter order.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IUpdateCreateNewAvatarAvailableFlowUseCase {
        return UpdateCreateNewAvatarAvailableFlowUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
        )
    }
}
