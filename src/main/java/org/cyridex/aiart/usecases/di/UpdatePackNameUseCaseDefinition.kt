/*
 * Supplies Koin with a factory for the use case that updates a pack's name, built from the
 * dispatcher provider and the avatars pack repository.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackNameUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePackNameUseCaseDefinition :
    Function2<Scope, ParametersHolder, IUpdatePackNameUseCase> {

    /**
     * The same two lookups, in the same order, feed the other pack update definitions in this
     * package.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IUpdatePackNameUseCase {
        return UpdatePackNameUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
        )
    }
}
