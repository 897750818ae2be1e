/*
 * Supplies Koin with a factory for the use case that updates a pack's skin, built from the
 * dispatcher provider and the avatars pack repository.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackSkinUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackSkinUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePackSkinUseCaseDefinition :
    Function2<Scope, ParametersHolder, IUpdatePackSkinUseCase> {

    /**
     * Returns the concrete class typed as its interface, so callers see only the interface
     * members.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IUpdatePackSkinUseCase {
        return UpdatePackSkinUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
        )
    }
}
