/*
 * Builds the tips first-launch repository for Koin, backed by the shared first-launch preferences
 * source.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.repository.TipsFirstLaunchRepositoryImpl
import org.cyridex.aiart.app.repository.ITipsFirstLaunchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TipsFirstLaunchRepositoryDefinition : Function2<Scope, ParametersHolder, ITipsFirstLaunchRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ITipsFirstLaunchRepository {
        // This is the same IFirstLaunchPrefsDataSource binding the main first-launch and rate-us
        // definitions request.
        return TipsFirstLaunchRepositoryImpl(
            firstLaunchPrefsDataSource = scope.get<IFirstLaunchPrefsDataSource>(),
        )
    }
}
