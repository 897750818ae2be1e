/*
 * Builds the app-info repository for Koin. Its one local data source comes from the scope that
 * resolves it.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IAppInfoRepository
import org.cyridex.aiart.repositories.impl.AppInfoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppInfoRepositoryDefinition : Function2<Scope, ParametersHolder, IAppInfoRepository> {
    /**
     * Koin infers the type for scope.get() from the constructor parameter, and throws if nothing
     * is registered for that type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IAppInfoRepository {
        return AppInfoRepositoryImpl(
            appInfoLocalDataSource = scope.get()
        )
    }
}
