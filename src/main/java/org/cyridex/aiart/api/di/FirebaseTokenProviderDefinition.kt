/*
 * Builds the Firebase token provider for Koin; its one dependency is an error logger for Firebase
 * responses, which is resolved from the scope by type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.IFirebaseTokenProvider
import org.cyridex.aiart.api.firebase.FirebaseTokenProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseTokenProviderDefinition : (Scope, ParametersHolder) -> IFirebaseTokenProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): IFirebaseTokenProvider {
        return FirebaseTokenProviderImpl(
            firebaseResponseErrorLogger = scope.get(),
        )
    }
}
