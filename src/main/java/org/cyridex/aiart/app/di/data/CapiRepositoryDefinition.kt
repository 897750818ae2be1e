/*
 * Builds the CAPI repository for Koin by resolving its local and remote data sources from the
 * scope and passing them to CapiRepository.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.capi.ICapiLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.capi.ICapiRemoteDataSource
import org.cyridex.aiart.app.data.repository.CapiRepository
import org.cyridex.aiart.app.repository.ICapiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CapiRepositoryDefinition : Function2<Scope, ParametersHolder, ICapiRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ICapiRepository {
        // The lookups run in argument order, local source first, so a missing local binding fails
        // before the remote one is tried.
        return CapiRepository(
            capiLocalDataSource = scope.get<ICapiLocalDataSource>(),
            capiRemoteDataSource = scope.get<ICapiRemoteDataSource>(),
        )
    }
}
