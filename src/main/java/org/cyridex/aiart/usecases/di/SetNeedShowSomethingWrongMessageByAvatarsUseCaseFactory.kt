/*
 * Wires SetNeedShowSomethingWrongMessageByAvatarsUseCase for Koin. Its invoke resolves a
 * dispatchers provider and the avatars notify user repository from the given scope, then returns
 * the new use case as its interface type.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarsNotifyUserRepository
import org.cyridex.aiart.usecases.cases.avatars.ISetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.SetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetNeedShowSomethingWrongMessageByAvatarsUseCaseFactory : Function2<Scope, ParametersHolder, ISetNeedShowSomethingWrongMessageByAvatarsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ISetNeedShowSomethingWrongMessageByAvatarsUseCase {
        // Both dependencies come from the same scope, so scoped bindings resolve to that scope's
        // instances.
        return SetNeedShowSomethingWrongMessageByAvatarsUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarsNotifyUserRepository = scope.get<IAvatarsNotifyUserRepository>(),
        )
    }
}
