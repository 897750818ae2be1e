/*
 * Creates the welcome-avatars mark-as-shown use case, backed by the first-launch repository and
 * dispatcher provider resolved from the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.WelcomeAvatarsMarkAsShownUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeAvatarsMarkAsShownUseCaseFactory : (Scope, ParametersHolder) -> IWelcomeAvatarsMarkAsShownUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IWelcomeAvatarsMarkAsShownUseCase {
        // The same repository type is resolved as in the was-shown factory, so both use cases get
        // whichever IFirstLaunchRepository the scope provides.
        return WelcomeAvatarsMarkAsShownUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<IFirstLaunchRepository>(),
        )
    }
}
