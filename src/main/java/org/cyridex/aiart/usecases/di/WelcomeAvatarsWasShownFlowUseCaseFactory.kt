/*
 * Supplies Koin with a WelcomeAvatarsWasShownFlowUseCase, resolving a dispatchers provider and a
 * first-launch repository from the requesting scope. Both badge use case factories inject the same
 * pair.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.WelcomeAvatarsWasShownFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeAvatarsWasShownFlowUseCaseFactory :
    Function2<Scope, ParametersHolder, IWelcomeAvatarsWasShownFlowUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IWelcomeAvatarsWasShownFlowUseCase {
        // Call-time parameters are ignored here, and each invoke constructs a fresh use case.
        return WelcomeAvatarsWasShownFlowUseCase(
            dispatchersProvider = scope.get(),
            firstLaunchRepository = scope.get(),
        )
    }
}
