/*
 * Builds the use case that returns a Lottie animation file path from the dispatcher provider, the
 * Lottie repository and the language repository in the Koin scope. Because the object is itself a
 * function of scope and parameters, it can serve directly as a Koin definition.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.ILottieRepository
import org.cyridex.aiart.usecases.cases.animation.GetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLottieAnimationFilePathUseCaseFactory : (Scope, ParametersHolder) -> IGetLottieAnimationFilePathUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IGetLottieAnimationFilePathUseCase {
        // The values are passed by position, so their order must match the constructor's parameter
        // order.
        return GetLottieAnimationFilePathUseCase(
            scope.get<IDispatchersUseCasesProvider>(),
            scope.get<ILottieRepository>(),
            scope.get<ILangRepository>(),
        )
    }
}
