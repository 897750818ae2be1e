/*
 * Supplies Koin with a factory for the use case that creates a not-processed full pack, wiring it
 * to the dispatcher provider, the avatars pack repository and the date repository resolved from
 * the calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.usecases.cases.avatars.CreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICreateNotProcessedFullPackUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNotProcessedFullPackUseCaseDefinition :
    Function2<Scope, ParametersHolder, ICreateNotProcessedFullPackUseCase> {

    /**
     * Arguments are positional, so the three lookups must stay in the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ICreateNotProcessedFullPackUseCase {
        return CreateNotProcessedFullPackUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
            scope.get<IDateRepository>(),
        )
    }
}
