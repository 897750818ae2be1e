/*
 * Koin definition for the limited events repository, whose one dependency is the limited events
 * preferences source taken from the resolving scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.prefs.ILimitedEventsPrefsDataSource
import org.cyridex.aiart.repositories.api.ILimitedEventsRepository
import org.cyridex.aiart.repositories.impl.LimitedEventsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder lets this object be passed directly as a
 * Koin definition, as the light repositories module does.
 */
internal object LimitedEventsRepositoryFactory : Function2<Scope, ParametersHolder, ILimitedEventsRepository> {
    override operator fun invoke(scope: Scope, params: ParametersHolder): ILimitedEventsRepository =
        LimitedEventsRepositoryImpl(
            scope.get<ILimitedEventsPrefsDataSource>(),
        )
}
