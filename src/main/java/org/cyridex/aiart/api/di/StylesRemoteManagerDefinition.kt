/*
 * Builds the styles remote manager for Koin from the styles API and the response error logger,
 * both looked up in the scope by type.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.IStylesRemoteManager
import org.cyridex.aiart.api.managers.StylesRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StylesRemoteManagerDefinition : (Scope, ParametersHolder) -> IStylesRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IStylesRemoteManager {
        return StylesRemoteManager(
            stylesApi = scope.get(),
            responseErrorLogger = scope.get(),
        )
    }
}
