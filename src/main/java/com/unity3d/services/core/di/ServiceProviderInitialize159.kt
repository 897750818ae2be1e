/*
 * Provides the StoreExceptionHandler as a GatewayStoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

/**
 * An object with no registry, since the handler takes no arguments; each invoke still creates a
 * new handler.
 */
internal object ServiceProviderInitialize159 : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler {
        return GatewayStoreExceptionHandler()
    }

}
