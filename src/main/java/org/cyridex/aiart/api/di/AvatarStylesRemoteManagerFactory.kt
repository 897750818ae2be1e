/*
 * Constructs the avatar styles remote manager from the Koin scope, resolving the styles API and
 * the response error logger by parameter type when it is called.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.AvatarStylesRemoteManager
import org.cyridex.aiart.api.managers.IAvatarStylesRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvatarStylesRemoteManagerFactory : (Scope, ParametersHolder) -> IAvatarStylesRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IAvatarStylesRemoteManager {
        return AvatarStylesRemoteManager(
            avatarStylesApi = p1.get(),
            responseErrorLogger = p1.get()
        )
    }
}
