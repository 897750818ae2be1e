/*
 * Builds the feed remote manager for Koin, resolving the token update controller, the response
 * error logger and the feed API from the scope by their parameter types.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.FeedRemoteManager
import org.cyridex.aiart.api.managers.IFeedRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedRemoteManagerDefinition : (Scope, ParametersHolder) -> IFeedRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IFeedRemoteManager {
        return FeedRemoteManager(
            tokenUpdateController = scope.get(),
            responseErrorLogger = scope.get(),
            aiFeedApi = scope.get(),
        )
    }
}
