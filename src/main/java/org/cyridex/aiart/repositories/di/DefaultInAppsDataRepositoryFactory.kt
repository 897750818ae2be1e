/*
 * Builds the default in-app data repository for Koin with no dependencies, ignoring both the scope
 * and the parameters.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IDefaultInAppsDataRepository
import org.cyridex.aiart.repositories.impl.DefaultInAppsDataRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultInAppsDataRepositoryFactory : Function2<Scope, ParametersHolder, IDefaultInAppsDataRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): IDefaultInAppsDataRepository {
        // Every call constructs and returns a new instance.
        return DefaultInAppsDataRepositoryImp()
    }
}
