/*
 * Supplies Koin with a factory for the use case that updates a pack's additional styles, built
 * from the dispatcher provider and the avatars pack repository.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackAdditionalStylesUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackAdditionalStylesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePackAdditionalStylesUseCaseDefinition :
    Function2<Scope, ParametersHolder, IUpdatePackAdditionalStylesUseCase> {

    /**
     * Both dependencies are resolved on each call, so the result uses whatever the scope binds for
     * those types at that moment.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IUpdatePackAdditionalStylesUseCase {
        return UpdatePackAdditionalStylesUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
        )
    }
}
