/*
 * Koin factory for the avatar generation count flow use case. It takes a dispatchers provider and
 * the generation count repository from the scope and returns the new object as
 * IGetAvatarGenerationCountFlowUseCase.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.cases.avatars.counts.GetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.cases.avatars.counts.IGetAvatarGenerationCountFlowUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAvatarGenerationCountFlowUseCaseFactory : Function2<Scope, ParametersHolder, IGetAvatarGenerationCountFlowUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IGetAvatarGenerationCountFlowUseCase {
        // The repository is looked up by its interface type, so whatever binding the scope holds
        // for IAvatarGenerationCountRepository is the one injected.
        return GetAvatarGenerationCountFlowUseCase(
            dispatchersProvider = scope.get<IDispatchersUseCasesProvider>(),
            avatarGenerationCountRepository = scope.get<IAvatarGenerationCountRepository>(),
        )
    }
}
