/*
 * Builds the InitializeStateLoadWeb step from three registry services: the dispatchers, the
 * network error state and the HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class ServiceProviderInitialize155(
    private val registry: ServicesRegistry
) : Function0<InitializeStateLoadWeb> {
    override fun invoke(): InitializeStateLoadWeb {
        // The lookups run left to right, so a failed HttpClient lookup surfaces only after the
        // first two succeed. The network error state uses the same key that
        // ServiceProviderInitialize151 resolves.
        return InitializeStateLoadWeb(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }

}
