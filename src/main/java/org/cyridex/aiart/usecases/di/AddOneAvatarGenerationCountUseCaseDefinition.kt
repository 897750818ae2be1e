/*
 * Supplies Koin with a factory for the add-one avatar generation count use case, resolving the
 * dispatcher provider and the count repository from the calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.AddOneAvatarGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IAddOneAvatarGenerationCountUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddOneAvatarGenerationCountUseCaseDefinition :
    Function2<Scope, ParametersHolder, IAddOneAvatarGenerationCountUseCase> {

    /**
     * Builds a new instance on every call; if either dependency is not bound in the scope, the
     * Koin lookup throws before construction.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IAddOneAvatarGenerationCountUseCase {
        return AddOneAvatarGenerationCountUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarGenerationCountRepository>(),
        )
    }
}
