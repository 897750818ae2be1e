/*
 * Builds the push-notification token repository for Koin by combining the Firebase token provider,
 * the remote and preference-backed local token data sources, and the remote error logger resolved
 * from the scope. Its result type, IPushNotificationsTokenRepository, is one of the dependencies
 * AuthRepositoryDefinition resolves.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.api.FirebaseTokenProvider
import org.cyridex.aiart.app.data.datasources.local.prefs.IPushNotificationsTokenPrefsLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IPushNotificationsTokenRemoteDataSource
import org.cyridex.aiart.app.data.repository.IRepositoryRemoteErrorLogger
import org.cyridex.aiart.app.data.repository.PushNotificationsTokenRepositoryImpl
import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal object PushNotificationsTokenRepositoryLightDefinition : Function2<Scope, ParametersHolder, IPushNotificationsTokenRepository> {
    /**
     * holder is unused; any of the four scope.get calls throws if its type is unregistered, and
     * that failure also surfaces when the auth repository, which depends on this result, is
     * resolved.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): IPushNotificationsTokenRepository {
        return PushNotificationsTokenRepositoryImpl(
            firebaseTokenProvider = scope.get<FirebaseTokenProvider>(),
            tokenRemoteDataSource = scope.get<IPushNotificationsTokenRemoteDataSource>(),
            tokenPrefsLocalDataSource = scope.get<IPushNotificationsTokenPrefsLocalDataSource>(),
            repositoryRemoteErrorLogger = scope.get<IRepositoryRemoteErrorLogger>(),
        )
    }
}
