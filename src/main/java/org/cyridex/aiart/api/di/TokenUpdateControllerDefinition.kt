/*
 * Builds the token update controller for Koin by pairing a token provider with token storage, both
 * resolved from the scope by type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.utils.TokenUpdateController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenUpdateControllerDefinition : (Scope, ParametersHolder) -> TokenUpdateController {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenUpdateController {
        return TokenUpdateController(
            tokenProvider = scope.get(),
            tokenStorage = scope.get(),
        )
    }
}
