/*
 * Builds the rate-us repository for Koin by combining two preference sources with the rate-us
 * manager.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.cyridex.aiart.app.data.datasources.local.prefs.IRateUsPrefsDataSource
import org.cyridex.aiart.app.data.repository.RateUsRepositoryImpl
import org.cyridex.aiart.app.managers.IRateUsManager
import org.cyridex.aiart.app.repository.IRateUsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RateUsRepositoryDefinition : Function2<Scope, ParametersHolder, IRateUsRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IRateUsRepository {
        // firstLaunchPrefsDataSource is the same binding used by the first-launch repositories,
        // while rate-us prefs and the manager are separate lookups. Resolution stops at the first
        // missing binding.
        return RateUsRepositoryImpl(
            firstLaunchPrefsDataSource = scope.get<IFirstLaunchPrefsDataSource>(),
            rateUsPrefsDataSource = scope.get<IRateUsPrefsDataSource>(),
            rateUsManager = scope.get<IRateUsManager>(),
        )
    }
}
