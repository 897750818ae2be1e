/*
 * Builds InitializeStateConfigWithLoader from four registry services: the dispatchers, the network
 * error state, the token storage and the metrics sender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class ServiceProviderInitialize151(
    private val registry: ServicesRegistry
) : Function0<InitializeStateConfigWithLoader> {
    override fun invoke(): InitializeStateConfigWithLoader {
        // The four lookups run in argument order. InitializeStateNetworkError is also resolved by
        // ServiceProviderInitialize155 for the load web step, so both steps draw it from the same
        // registry key.
        return InitializeStateConfigWithLoader(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
    }

}
