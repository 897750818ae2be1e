/*
 * Koin definition for the meta content repository: it resolves the remote meta content source and
 * the content preferences source, the same type the language content factory asks for, then hands
 * both to the implementation.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.meta.IMetaContentRemoteDataSource
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.impl.MetaContentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MetaContentRepositoryFactory : Function2<Scope, ParametersHolder, IMetaContentRepository> {
    /**
     * The parameters holder is unused, and the remote source comes first to match the constructor.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): IMetaContentRepository =
        MetaContentRepositoryImpl(
            scope.get<IMetaContentRemoteDataSource>(),
            scope.get<IContentPrefsDataSource>(),
        )
}
