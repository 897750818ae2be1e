/*
 * Supplies the dynamic prompts remote manager with the API proxy and the response error logger,
 * both looked up by type in the Koin scope when the factory runs.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.DynamicPromptsRemoteManager
import org.cyridex.aiart.api.managers.IDynamicPromptsRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicPromptsRemoteManagerFactory : (Scope, ParametersHolder) -> IDynamicPromptsRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): IDynamicPromptsRemoteManager =
        DynamicPromptsRemoteManager(
            dynamicPromptsApi = p1.get(),
            responseErrorLogger = p1.get()
        )
}
