/*
 * Builds the app-info repository for Koin. When the container runs this definition, it looks up
 * the local app-info data source in the calling scope and passes it to the repository
 * implementation.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.IAppInfoLocalDataSource
import org.cyridex.aiart.app.data.repository.AppInfoRepositoryImpl
import org.cyridex.aiart.app.repository.IAppInfoRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppInfoRepositoryDefinition : Function2<Scope, ParametersHolder, IAppInfoRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IAppInfoRepository {
        return AppInfoRepositoryImpl(
            scope.get<IAppInfoLocalDataSource>(),
        )
    }
}
