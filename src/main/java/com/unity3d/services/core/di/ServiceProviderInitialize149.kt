/*
 * Supplies an InitializeStateComplete built with the dispatchers resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

internal class ServiceProviderInitialize149(
    private val registry: ServicesRegistry
) : Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete {
        // Each invoke calls the constructor again; a registry entry of another type makes the cast
        // throw ClassCastException.
        return InitializeStateComplete(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
