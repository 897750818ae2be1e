/*
 * Builds the avatar remote manager for Koin from three scope lookups by type: the token update
 * controller, the response error logger and the avatar API.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.AvatarRemoteManager
import org.cyridex.aiart.api.managers.IAvatarRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvatarRemoteManagerDefinition : (Scope, ParametersHolder) -> IAvatarRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IAvatarRemoteManager {
        return AvatarRemoteManager(
            tokenUpdateController = scope.get(),
            responseErrorLogger = scope.get(),
            api = scope.get(),
        )
    }
}
