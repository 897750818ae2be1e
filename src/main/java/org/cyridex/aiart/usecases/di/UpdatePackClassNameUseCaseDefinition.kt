/*
 * Supplies Koin with a factory for the use case that updates a pack's class name, wired to the
 * dispatcher provider and the avatars pack repository from the calling scope.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.IUpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.UpdatePackClassNameUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePackClassNameUseCaseDefinition :
    Function2<Scope, ParametersHolder, IUpdatePackClassNameUseCase> {

    /**
     * Construction fails with a Koin lookup error if either type has no binding.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IUpdatePackClassNameUseCase {
        return UpdatePackClassNameUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IAvatarsPackRepository>(),
        )
    }
}
