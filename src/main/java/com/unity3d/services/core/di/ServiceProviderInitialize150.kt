/*
 * Builds the InitializeStateConfig step from the dispatchers and an
 * InitializeStateConfigWithLoader, both taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class ServiceProviderInitialize150(
    private val registry: ServicesRegistry
) : Function0<InitializeStateConfig> {
    override fun invoke(): InitializeStateConfig {
        // The loader is resolved through its own registry entry, so how it is built depends on
        // that entry's provider, such as ServiceProviderInitialize151.
        return InitializeStateConfig(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)) as InitializeStateConfigWithLoader)
    }

}
