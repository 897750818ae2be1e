/*
 * Assembles the generation repository from seven dependencies resolved from the Koin scope. These
 * are the remote config and app state repositories, remote and local file sources, a remote
 * generation source and two preference sources.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.impl.GenerationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GenerationRepositoryDefinition : Function2<Scope, ParametersHolder, IGenerationRepository> {
    /**
     * Each scope.get() fails at call time if its type is unregistered, so all seven dependencies
     * must resolve before a repository exists.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IGenerationRepository {
        return GenerationRepositoryImpl(
            remoteConfigRepository = scope.get(),
            filesRemoteDataSource = scope.get(),
            filesLocalDataSource = scope.get(),
            generateRemoteDataSource = scope.get(),
            generationPrefsDataSource = scope.get(),
            generationParamsPrefsDataSource = scope.get(),
            appStateRepository = scope.get()
        )
    }
}
