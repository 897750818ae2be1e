/*
 * Builds the auth remote manager for Koin, handing it a token update controller that is looked up
 * from the scope by its parameter type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.AuthRemoteManager
import org.cyridex.aiart.api.managers.IAuthRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRemoteManagerDefinition : (Scope, ParametersHolder) -> IAuthRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IAuthRemoteManager {
        return AuthRemoteManager(
            tokenUpdateController = scope.get(),
        )
    }
}
