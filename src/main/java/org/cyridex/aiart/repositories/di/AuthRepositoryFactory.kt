/*
 * Builds the auth repository for Koin from the local and remote auth data sources found in the
 * resolving scope, and ignores the parameters.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.IAuthLocalDataSource
import org.cyridex.aiart.datasources.sources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.repositories.api.IAuthRepository
import org.cyridex.aiart.repositories.impl.AuthRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryFactory : Function2<Scope, ParametersHolder, IAuthRepository> {
    /**
     * Both get calls fail at resolution time if no definition for that type can be reached from
     * the scope.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): IAuthRepository =
        AuthRepositoryImpl(
            scope.get<IAuthLocalDataSource>(),
            scope.get<IAuthRemoteDataSource>(),
        )
}
