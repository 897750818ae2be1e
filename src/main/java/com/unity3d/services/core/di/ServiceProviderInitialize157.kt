/*
 * Supplies a StoreMonitor built with the StoreExceptionHandler resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class ServiceProviderInitialize157(
    private val registry: ServicesRegistry
) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor {
        // ServiceProviderInitialize159 is one provider that yields a StoreExceptionHandler, a
        // GatewayStoreExceptionHandler.
        return StoreMonitor(registry.resolveService(ServiceKey("", StoreExceptionHandler::class)) as StoreExceptionHandler)
    }

}
