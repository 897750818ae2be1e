/*
 * Creates the date repository for Koin by resolving local and remote date sources, a date-format
 * source and the date manager from the current scope.
 */
package org.cyridex.aiart.app.di.data

import kotlin.jvm.functions.Function2
import org.cyridex.aiart.app.data.datasources.IDateFormatLocalDataSource
import org.cyridex.aiart.app.data.datasources.IDateLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IDateRemoteDataSource
import org.cyridex.aiart.app.data.repository.DateRepositoryImpl
import org.cyridex.aiart.app.managers.IDateManager
import org.cyridex.aiart.app.repository.IDateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DateRepositoryDefinition : Function2<Scope, ParametersHolder, IDateRepository> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): IDateRepository {
        // All four lookups run on every call of invoke, before the constructor runs. If any of
        // them has no registration, Koin throws instead of returning a repository.
        return DateRepositoryImpl(
            scope.get<IDateLocalDataSource>(),
            scope.get<IDateRemoteDataSource>(),
            scope.get<IDateFormatLocalDataSource>(),
            scope.get<IDateManager>(),
        )
    }
}
