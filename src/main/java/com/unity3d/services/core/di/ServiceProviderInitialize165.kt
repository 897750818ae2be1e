/*
 * Builds AndroidGetWebViewContainerUseCase from five registry services: the Context, the
 * AndroidWebViewClient, the client error diagnostics sender and two coroutine dispatchers.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

internal class ServiceProviderInitialize165(
    private val registry: ServicesRegistry
) : Function0<AndroidGetWebViewContainerUseCase> {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // Both dispatchers share the type CoroutineDispatcher, so only their qualifiers and
        // positions tell them apart: main_dispatcher fills the fourth argument and
        // default_dispatcher the fifth. Swapping the keys would still compile but would hand each
        // slot the wrong dispatcher.
        return AndroidGetWebViewContainerUseCase(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", AndroidWebViewClient::class)) as AndroidWebViewClient, registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)) as SendWebViewClientErrorDiagnostics, registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher, registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }

}
