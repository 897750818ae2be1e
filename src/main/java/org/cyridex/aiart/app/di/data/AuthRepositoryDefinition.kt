/*
 * Builds the auth repository for Koin. Its invoke pulls the local and remote auth data sources,
 * the push-token repository, WorkManager and the remote error logger from the given scope. It
 * passes them to AuthRepositoryImpl and ignores any definition parameters in holder.
 */
package org.cyridex.aiart.app.di.data

import androidx.work.WorkManager
import org.cyridex.aiart.app.data.datasources.IAuthLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.app.data.repository.AuthRepositoryImpl
import org.cyridex.aiart.app.data.repository.IRepositoryRemoteErrorLogger
import org.cyridex.aiart.app.repository.IAuthRepository
import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object AuthRepositoryDefinition : Function2<Scope, ParametersHolder, IAuthRepository> {
    /**
     * Each scope.get runs in argument order and throws if the scope has no definition for that
     * type, so every listed dependency must be registered before this runs; the
     * IPushNotificationsTokenRepository it asks for is the type
     * PushNotificationsTokenRepositoryLightDefinition produces.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IAuthRepository {
        return AuthRepositoryImpl(
            authLocalDataSource = scope.get<IAuthLocalDataSource>(),
            authRemoteDataSource = scope.get<IAuthRemoteDataSource>(),
            pushNotificationsTokenRepository = scope.get<IPushNotificationsTokenRepository>(),
            workManager = scope.get<WorkManager>(),
            repositoryRemoteErrorLogger = scope.get<IRepositoryRemoteErrorLogger>(),
        )
    }
}
