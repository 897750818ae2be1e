/*
 * Supplies the remote like-image use case with a dispatchers provider and the inspire repository
 * taken from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IInspireRepository
import org.cyridex.aiart.usecases.cases.generation.ILikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.generation.LikeImageRemoteUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LikeImageRemoteUseCaseFactory :
    (Scope, ParametersHolder) -> ILikeImageRemoteUseCase {
    override fun invoke(scope: Scope, it: ParametersHolder): ILikeImageRemoteUseCase {
        // The arguments are positional, so the dispatchers provider must stay first and the
        // inspire repository second to match the constructor.
        return LikeImageRemoteUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IInspireRepository>()
        )
    }
}
