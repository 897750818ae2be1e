/*
 * Supplies a StoreWebViewEventSender built with the IEventSender resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class ServiceProviderInitialize158(
    private val registry: ServicesRegistry
) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender {
        // ServiceProviderInitialize160 resolves this sender's registry key to build the
        // StoreEventListenerFactory.
        return StoreWebViewEventSender(registry.resolveService(ServiceKey("", IEventSender::class)) as IEventSender)
    }

}
