/*
 * Supplies an InitializeStateError on each invoke, built with the dispatchers resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class ServiceProviderInitialize153(
    private val registry: ServicesRegistry
) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError {
        // The cast throws ClassCastException if the dispatchers entry holds another type.
        return InitializeStateError(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }

}
