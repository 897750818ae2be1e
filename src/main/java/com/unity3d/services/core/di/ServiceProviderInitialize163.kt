/*
 * Builds an AdPlayerScope on the coroutine dispatcher registered under the default_dispatcher
 * qualifier.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

import com.unity3d.ads.adplayer.AdPlayerScope

internal class ServiceProviderInitialize163(
    private val registry: ServicesRegistry
) : Function0<AdPlayerScope> {
    override fun invoke(): AdPlayerScope {
        // This lookup uses the default_dispatcher qualifier, not the io_dispatcher or
        // main_dispatcher keys that other providers here use.
        return AdPlayerScope(registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }

}
