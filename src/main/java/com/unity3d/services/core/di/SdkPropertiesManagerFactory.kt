/*
 * Each invoke constructs a new AndroidSDKPropertiesManager; the stateless object needs no registry
 * and keeps no reference to what it returns.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidSDKPropertiesManager
import com.unity3d.ads.core.data.manager.SDKPropertiesManager

/**
 * Support SDKPropertiesManager injectable
 */
object SdkPropertiesManagerFactory : Function0<SDKPropertiesManager> {
    override fun invoke(): SDKPropertiesManager {
        return AndroidSDKPropertiesManager()
    }
}
