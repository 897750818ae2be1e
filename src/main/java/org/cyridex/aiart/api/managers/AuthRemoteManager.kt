/*
 * Implements the auth manager by passing both operations straight to the shared
 * TokenUpdateController.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.utils.TokenUpdateController

internal class AuthRemoteManager(
    private val tokenUpdateController: TokenUpdateController
) : IAuthRemoteManager {

    override suspend fun updateAuthorizationToken() {
        // The call passes true to updateIfNeeded, as the controller requires.
        tokenUpdateController.updateIfNeeded(true)
    }

    override suspend fun removeAuthorizationToken() {
        tokenUpdateController.removeToken()
    }
}
