/*
 * Produces a j_2 by passing a Context and the dispatcher registered under the io_dispatcher
 * qualifier to the module's privacyDataStore.
 */
package com.unity3d.services.core.di

import H1.j_2

import kotlinx.coroutines.CoroutineDispatcher

import android.content.Context

internal class ServiceProviderInitialize15(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<j_2> {
    override fun invoke(): j_2 {
        // The Context is resolved before the dispatcher, and the value returned is whatever the
        // module method yields.
        return moduleInstance.privacyDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher)
    }

}
