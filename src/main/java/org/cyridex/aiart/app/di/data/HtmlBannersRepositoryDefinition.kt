/*
 * Builds the HTML banners repository for Koin by resolving four collaborators from the scope: the
 * remote config source, the local store, the work data source and the precached-status store. The
 * precached-status source comes from the html.banner package rather than app.data, so that
 * module's bindings must be loaded in the same Koin graph.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.html_banners.IHtmlBannersLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.html_banners.IHtmlBannersConfigRemoteDataSource
import org.cyridex.aiart.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.cyridex.aiart.app.data.repository.HtmlBannersRepositoryImpl
import org.cyridex.aiart.app.repository.IHtmlBannersRepository
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlBannersRepositoryDefinition : Function2<Scope, ParametersHolder, IHtmlBannersRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IHtmlBannersRepository {
        // Koin throws on the first of these four lookups that has no binding, and the repository
        // is not created.
        return HtmlBannersRepositoryImpl(
            remoteDataSource = scope.get<IHtmlBannersConfigRemoteDataSource>(),
            localDataSource = scope.get<IHtmlBannersLocalDataSource>(),
            workDataSource = scope.get<IHtmlBannersWorkDataSource>(),
            precachedStatusLocalDataSource = scope.get<IHtmlBannerPrecachedStatusLocalDataSource>()
        )
    }
}
