/*
 * Supplies Koin with a baby-maker repository built from two preference data sources and a local
 * files data source, all resolved from the requesting scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IBabyMakerRepository
import org.cyridex.aiart.repositories.impl.BabyMakerRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BabyMakerRepositoryDefinition : Function2<Scope, ParametersHolder, IBabyMakerRepository> {
    /**
     * params is never read, so arguments passed at injection time have no effect.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IBabyMakerRepository {
        return BabyMakerRepositoryImpl(
            babyMakerPrefsDataSource = scope.get(),
            babyMakerParamsPrefsDataSource = scope.get(),
            filesLocalDataSource = scope.get()
        )
    }
}
