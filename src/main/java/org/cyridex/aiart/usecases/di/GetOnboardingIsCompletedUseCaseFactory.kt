/*
 * Supplies Koin with the use case that reports whether onboarding is completed. It is wired to the
 * first-launch repository and the dispatcher provider found in the resolving scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.cases.GetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see GetOnboardingIsCompletedUseCase
 */
internal object GetOnboardingIsCompletedUseCaseFactory :
    (Scope, ParametersHolder) -> IGetOnboardingIsCompletedUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetOnboardingIsCompletedUseCase {
        // The mark-onboarding-as-shown factory resolves the same IFirstLaunchRepository type.
        // Reading and writing the flag therefore both go through whatever instance Koin returns
        // for that type.
        return GetOnboardingIsCompletedUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            firstLaunchRepository = scope.get<IFirstLaunchRepository>(),
        )
    }
}
