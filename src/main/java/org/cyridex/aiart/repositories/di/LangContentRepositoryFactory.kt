/*
 * Koin definition for the language content repository: it resolves the remote language content
 * source and the content preferences source from the scope, then passes them to the
 * implementation.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.IContentPrefsDataSource
import org.cyridex.aiart.datasources.sources.remote.ILangContentRemoteDataSource
import org.cyridex.aiart.repositories.api.ILangContentRepository
import org.cyridex.aiart.repositories.impl.LangContentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LangContentRepositoryFactory : Function2<Scope, ParametersHolder, ILangContentRepository> {
    /**
     * The parameters holder is unused, and the arguments follow the implementation's constructor,
     * remote source first.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ILangContentRepository =
        LangContentRepositoryImpl(
            scope.get<ILangContentRemoteDataSource>(),
            scope.get<IContentPrefsDataSource>(),
        )
}
