/*
 * Builds the default subscription data repository for Koin with no dependencies, ignoring both the
 * scope and the parameters.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.repositories.api.IDefaultSubsDataRepository
import org.cyridex.aiart.repositories.impl.DefaultSubsDataRepositoryImp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultSubsDataRepositoryFactory : Function2<Scope, ParametersHolder, IDefaultSubsDataRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): IDefaultSubsDataRepository {
        // Every call constructs and returns a new instance.
        return DefaultSubsDataRepositoryImp()
    }
}
