/*
 * Koin factory that resolves a dispatchers provider and the avatars pack repository from the given
 * scope and wires them into a new CheckChangeAvatarsCountUseCase.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.cases.avatars.CheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.ICheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckChangeAvatarsCountUseCaseFactory : Function2<Scope, ParametersHolder, ICheckChangeAvatarsCountUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ICheckChangeAvatarsCountUseCase {
        // The arguments are named, so reordering the constructor's parameters does not require
        // changing this call.
        return CheckChangeAvatarsCountUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarRepository = scope.get<IAvatarsPackRepository>(),
        )
    }
}
