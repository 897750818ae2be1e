/*
 * Builds the selfie remote manager from the scope, resolving the response error logger and the
 * selfie API by constructor parameter type with no qualifier.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.ISelfieRemoteManager
import org.cyridex.aiart.api.managers.SelfieRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelfieRemoteManagerFactory : (Scope, ParametersHolder) -> ISelfieRemoteManager {

    override fun invoke(p1: Scope, p2: ParametersHolder): ISelfieRemoteManager =
        SelfieRemoteManager(
            responseErrorLogger = p1.get(),
            selfieApi = p1.get()
        )
}
