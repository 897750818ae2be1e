/*
 * Builds the InitializeSDK task by resolving nine dependencies from the registry: the dispatchers,
 * the local config file source and seven initialize state steps. They are passed by position to
 * the InitializeSDK constructor. The class keeps no state other than the registry, so every one of
 * those nine entries must be resolvable before invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.domain.task.InitializeSDK
import com.unity3d.services.core.domain.task.InitializeStateComplete
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateCreate
import com.unity3d.services.core.domain.task.InitializeStateError
import com.unity3d.services.core.domain.task.InitializeStateLoadCache
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class ServiceProviderInitialize148(
    private val registry: ServicesRegistry
) : Function0<InitializeSDK> {
    override fun invoke(): InitializeSDK {
        // Kotlin evaluates arguments left to right, so the lookups run in the order written. If a
        // lookup throws, or a cast fails with ClassCastException, the later lookups are skipped
        // and nothing is built. Several of the state steps resolved here come from the providers
        // ServiceProviderInitialize149 through 156.
        return InitializeSDK(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", ConfigFileFromLocalStorage::class)) as ConfigFileFromLocalStorage, registry.resolveService(ServiceKey("", InitializeStateReset::class)) as InitializeStateReset, registry.resolveService(ServiceKey("", InitializeStateError::class)) as InitializeStateError, registry.resolveService(ServiceKey("", InitializeStateConfig::class)) as InitializeStateConfig, registry.resolveService(ServiceKey("", InitializeStateCreate::class)) as InitializeStateCreate, registry.resolveService(ServiceKey("", InitializeStateLoadCache::class)) as InitializeStateLoadCache, registry.resolveService(ServiceKey("", InitializeStateLoadWeb::class)) as InitializeStateLoadWeb, registry.resolveService(ServiceKey("", InitializeStateComplete::class)) as InitializeStateComplete)
    }

}
