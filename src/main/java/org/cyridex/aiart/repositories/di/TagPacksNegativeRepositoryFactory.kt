/*
 * Koin definition for the negative tag packs repository: it resolves the negative tag pack local
 * data source and its preferences source from the scope and passes them to the implementation,
 * local source first.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.ITagPackNegativePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackNegativeLocalDataSource
import org.cyridex.aiart.repositories.api.ITagPacksNegativeRepository
import org.cyridex.aiart.repositories.impl.TagPacksNegativeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagPacksNegativeRepositoryFactory : Function2<Scope, ParametersHolder, ITagPacksNegativeRepository> {
    /**
     * Any parameters passed at injection time are ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ITagPacksNegativeRepository =
        TagPacksNegativeRepositoryImpl(
            scope.get<ITagPackNegativeLocalDataSource>(),
            scope.get<ITagPackNegativePrefsDataSource>(),
        )
}
