/*
 * Creates the avatar examples remote manager with the API proxy and the response error logger,
 * both of which Koin resolves by type from the calling scope.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.AvatarExamplesRemoteManager
import org.cyridex.aiart.api.managers.IAvatarExamplesRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvatarExamplesRemoteManagerFactory : (Scope, ParametersHolder) -> IAvatarExamplesRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IAvatarExamplesRemoteManager {
        return AvatarExamplesRemoteManager(
            avatarExamplesApi = p1.get(),
            responseErrorLogger = p1.get()
        )
    }
}
