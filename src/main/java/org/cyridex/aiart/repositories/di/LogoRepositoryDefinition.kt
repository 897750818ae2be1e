/*
 * Provides the logo repository to Koin, pulling its one logo local data source from the resolving
 * scope.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.repositories.impl.LogoRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoRepositoryDefinition : Function2<Scope, ParametersHolder, ILogoRepository> {
    /**
     * The parameters holder goes unused, so only scope lookups feed the constructor.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ILogoRepository {
        return LogoRepositoryImpl(
            logoLocalDataSource = scope.get(),
        )
    }
}
