/*
 * Builds the resources repository for Koin around the resources local data source resolved from
 * the scope it is called with.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.IResourcesLocalDataSource
import org.cyridex.aiart.app.data.repository.ResourcesRepositoryImpl
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResourcesRepositoryDefinition : Function2<Scope, ParametersHolder, IResourcesRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IResourcesRepository {
        // The generation repository definition asks Koin for this repository, so this definition
        // must be registered wherever that one is resolved.
        return ResourcesRepositoryImpl(
            scope.get<IResourcesLocalDataSource>(),
        )
    }
}
