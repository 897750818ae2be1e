/*
 * Assembles the date repository for Koin from two local sources, one for dates and one for date
 * formats, plus a date repository manager, all resolved from the scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.IDateFormatLocalDataSource
import org.cyridex.aiart.datasources.sources.IDateLocalDataSource
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.impl.DateRepositoryImpl
import org.cyridex.aiart.repositories.managers.IDateRepositoryManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are passed positionally in the order the constructor expects, and the parameters
 * holder goes unused.
 */
internal val DateRepositoryFactory: (Scope, ParametersHolder) -> IDateRepository = { it, _ ->
    DateRepositoryImpl(
        it.get<IDateLocalDataSource>(),
        it.get<IDateFormatLocalDataSource>(),
        it.get<IDateRepositoryManager>(),
    )
}
