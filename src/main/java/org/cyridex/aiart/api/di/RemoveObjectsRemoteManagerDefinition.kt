/*
 * Builds the remove-objects remote manager for Koin, resolving the token update controller, the
 * remove-objects API and the error manager from the scope, each by its parameter type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.IRemoveObjectsRemoteManager
import org.cyridex.aiart.api.managers.RemoveObjectsRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveObjectsRemoteManagerDefinition : (Scope, ParametersHolder) -> IRemoveObjectsRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IRemoveObjectsRemoteManager {
        return RemoveObjectsRemoteManager(
            tokenUpdateController = scope.get(),
            removeObjectsApi = scope.get(),
            errorManager = scope.get(),
        )
    }
}
