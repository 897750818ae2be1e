/*
 * Builds the onboarding-images use case for Koin by combining the dispatcher provider with the
 * onboarding images repository, both resolved from the current scope.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IOnboardingImagesRepository
import org.cyridex.aiart.usecases.cases.GetOnboardingImagesUseCase
import org.cyridex.aiart.usecases.cases.IGetOnboardingImagesUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * @see GetOnboardingImagesUseCase
 */
internal object GetOnboardingImagesUseCaseFactory : (Scope, ParametersHolder) -> IGetOnboardingImagesUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): IGetOnboardingImagesUseCase {
        // Both lookups run on every invocation. Each call therefore yields a new use case bound to
        // whatever instances the scope returns at that moment.
        return GetOnboardingImagesUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            onboardingImagesRepository = scope.get<IOnboardingImagesRepository>(),
        )
    }
}
