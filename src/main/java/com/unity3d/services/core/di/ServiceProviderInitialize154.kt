/*
 * Supplies an InitializeStateLoadCache on each invoke, built with the dispatchers resolved from
 * the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class ServiceProviderInitialize154(
    private val registry: ServicesRegistry
) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache {
        // The cast throws ClassCastException if the dispatchers entry holds another type.
        return InitializeStateLoadCache(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
