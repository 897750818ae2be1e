/*
 * Creates the dynamic-prompts repository from a remote and a local prompt data source, both looked
 * up in the Koin scope that asks for the repository.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IDynamicPromptsRepository
import org.cyridex.aiart.repositories.impl.DynamicPromptsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicPromptsRepositoryDefinition : Function2<Scope, ParametersHolder, IDynamicPromptsRepository> {
    /**
     * Each call constructs a new repository instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IDynamicPromptsRepository {
        return DynamicPromptsRepositoryImpl(
            promptRemoteDataSource = scope.get(),
            promptLocalDataSource = scope.get(),
        )
    }
}
