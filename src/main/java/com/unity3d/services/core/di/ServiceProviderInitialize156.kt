/*
 * Supplies an InitializeStateReset on each invoke, built with the dispatchers resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class ServiceProviderInitialize156(
    private val registry: ServicesRegistry
) : Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset {
        // The cast throws ClassCastException if the dispatchers entry holds another type.
        return InitializeStateReset(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
