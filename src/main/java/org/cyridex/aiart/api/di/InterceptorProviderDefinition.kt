/*
 * Builds the HTTP interceptor provider for Koin by mixing two sources: string settings read as
 * Koin properties, and token storage, server time storage and an error logger resolved from the
 * scope.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.IServerTimeStorage
import org.cyridex.aiart.api.utils.ITokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InterceptorProviderDefinition : (Scope, ParametersHolder) -> InterceptorProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): InterceptorProvider {
        // getProperty with no default throws when the key is missing, so this property and the
        // four below must be set before the first resolve.
        val clientVersionName: String = scope.getProperty("api_module_version_name")
        val tokenStorage: ITokenStorage = scope.get()
        val serverTimeStorage: IServerTimeStorage = scope.get()
        val errorLogger: IResponseErrorLogger = scope.get()

        // Puts the art, avatars and new-art base URLs in one list and pairs that list with the
        // header_routing property value.
        val containerAi = InterceptorProvider.BaseUrlsContainer(
            listOf(
                scope.getProperty<String>("generation_art_base_url"),
                scope.getProperty<String>("generation_avatars_base_url"),
                scope.getProperty<String>("generation_new_art_base_url")
            ),
            scope.getProperty<String>("header_routing")
        )
        return InterceptorProvider(
            clientVersionName = clientVersionName,
            tokenStorage = tokenStorage,
            serverTimeStorage = serverTimeStorage,
            errorLogger = errorLogger,
            containerAi = containerAi
        )
    }
}
