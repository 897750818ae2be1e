/*
 * Wires the small pack styles remote manager: each dependency is resolved by its declared type
 * from the Koin scope, so a missing definition fails when this factory runs.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.AvatarSmallPackStylesRemoteManager
import org.cyridex.aiart.api.managers.IAvatarSmallPackStylesRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AvatarSmallPackStylesRemoteManagerFactory : (Scope, ParametersHolder) -> IAvatarSmallPackStylesRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IAvatarSmallPackStylesRemoteManager =
        AvatarSmallPackStylesRemoteManager(
            avatarSmallPackStylesApi = p1.get(),
            responseErrorLogger = p1.get()
        )
}
