/*
 * Supplies a StoreEventListenerFactory built with the StoreWebViewEventSender taken from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class ServiceProviderInitialize160(
    private val registry: ServicesRegistry
) : Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory {
        // That sender's entry can be filled by ServiceProviderInitialize158, which in turn needs
        // an IEventSender.
        return StoreEventListenerFactory(registry.resolveService(ServiceKey("", StoreWebViewEventSender::class)) as StoreWebViewEventSender)
    }

}
