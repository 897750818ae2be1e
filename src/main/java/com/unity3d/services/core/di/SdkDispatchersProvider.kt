/*
 * Forwards each invoke to the UnityAdsModule's sdkDispatchers, leaving any instance sharing to the
 * module.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Support Dispatchers injectable
 */
class SdkDispatchersProvider(private val module: UnityAdsModule): Function0<ISDKDispatchers> {
    override fun invoke(): ISDKDispatchers {
        return module.sdkDispatchers()
    }
}
