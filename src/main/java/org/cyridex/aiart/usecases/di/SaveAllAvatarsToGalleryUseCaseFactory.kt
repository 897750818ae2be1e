/*
 * Koin factory for SaveAllAvatarsToGalleryUseCase, whose one dependency is a workers provider
 * taken from the scope rather than a repository or a dispatchers provider.
 */
package org.cyridex.aiart.usecases.di

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.usecases.cases.avatars.ISaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.cases.avatars.SaveAllAvatarsToGalleryUseCase
import org.cyridex.aiart.usecases.providers.IWorkersUseCasesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveAllAvatarsToGalleryUseCaseFactory : Function2<Scope, ParametersHolder, ISaveAllAvatarsToGalleryUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ISaveAllAvatarsToGalleryUseCase {
        // Each invocation returns a new instance built around the resolved provider.
        return SaveAllAvatarsToGalleryUseCase(
            workersUseCasesProvider = scope.get<IWorkersUseCasesProvider>(),
        )
    }
}
