/*
 * Builds the push-notifications repository for Koin from the Android context alone, with no other
 * bindings needed.
 */
package org.cyridex.aiart.app.di.data

import org.cyridex.aiart.app.data.repository.PushNotificationsRepositoryImpl
import org.cyridex.aiart.app.repository.IPushNotificationsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationsRepositoryDefinition :
    Function2<Scope, ParametersHolder, IPushNotificationsRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IPushNotificationsRepository {
        // androidContext() throws if Koin was started without an Android context being provided.
        return PushNotificationsRepositoryImpl(
            context = scope.androidContext(),
        )
    }
}
