/*
 * Creates the use case that marks onboarding as shown, passing it the dispatcher provider and the
 * first-launch repository looked up in the Koin scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.cases.MarkOnboardingAsShownUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see MarkOnboardingAsShownUseCase
 */
internal object MarkOnboardingAsShownUseCaseFactory : (Scope, ParametersHolder) -> IMarkOnboardingAsShownUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IMarkOnboardingAsShownUseCase {
        // The arguments are named, so reordering them here cannot swap the two dependencies. The
        // constructor binds each one by its parameter name.
        return MarkOnboardingAsShownUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            firstLaunchRepository = scope.get<IFirstLaunchRepository>(),
        )
    }
}
