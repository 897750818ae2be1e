/*
 * Creates the welcome-avatars was-shown use case from the same two scope dependencies as the
 * mark-as-shown factory.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.WelcomeAvatarsWasShownUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeAvatarsWasShownUseCaseFactory : (Scope, ParametersHolder) -> IWelcomeAvatarsWasShownUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IWelcomeAvatarsWasShownUseCase {
        // Each invoke constructs a new instance, and whether Koin reuses it depends on how this
        // factory is registered.
        return WelcomeAvatarsWasShownUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IFirstLaunchRepository>(),
        )
    }
}
