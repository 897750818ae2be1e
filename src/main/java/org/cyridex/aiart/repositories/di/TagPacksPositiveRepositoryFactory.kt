/*
 * Koin definition for the positive tag packs repository: it resolves the positive tag pack local
 * data source and its preferences source from the scope and passes them to the implementation,
 * local source first.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.ITagPacksPositivePrefsDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackPositiveLocalDataSource
import org.cyridex.aiart.repositories.api.ITagPacksPositiveRepository
import org.cyridex.aiart.repositories.impl.TagPacksPositiveRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TagPacksPositiveRepositoryFactory : Function2<Scope, ParametersHolder, ITagPacksPositiveRepository> {
    /**
     * Any parameters passed at injection time are ignored.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ITagPacksPositiveRepository =
        TagPacksPositiveRepositoryImpl(
            scope.get<ITagPackPositiveLocalDataSource>(),
            scope.get<ITagPacksPositivePrefsDataSource>(),
        )
}
