/*
 * Koin definition that builds a VideoRemoteManager, resolving its three dependencies by type from
 * the calling scope.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.IVideoRemoteManager
import org.cyridex.aiart.api.managers.VideoRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the video manager from the token controller, error logger and video API resolved by type.
 */
internal object VideoRemoteManagerDefinition : (Scope, ParametersHolder) -> IVideoRemoteManager {
    /**
     * params is never read. Each call builds a new manager, so whether it is shared depends on how
     * the definition is registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IVideoRemoteManager {
        return VideoRemoteManager(
            tokenUpdateController = scope.get(),
            responseErrorLogger = scope.get(),
            aiVideoApi = scope.get(),
        )
    }
}
