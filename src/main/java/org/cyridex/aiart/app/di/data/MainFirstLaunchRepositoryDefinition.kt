/*
 * Builds the first-launch repository for the main screen for Koin, backed only by the first-launch
 * preferences source.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.repository.MainFirstLaunchRepositoryImpl
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainFirstLaunchRepositoryDefinition : Function2<Scope, ParametersHolder, IMainFirstLaunchRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IMainFirstLaunchRepository {
        // The same IFirstLaunchPrefsDataSource binding is also requested by the rate-us and tips
        // definitions, so all three read from whatever instance Koin returns for it.
        return MainFirstLaunchRepositoryImpl(
            firstLaunchPrefsDataSource = scope.get<IFirstLaunchPrefsDataSource>(),
        )
    }
}
