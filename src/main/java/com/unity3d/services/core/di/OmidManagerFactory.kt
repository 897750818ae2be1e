/*
 * Each invoke returns a new AndroidOmidManager; the object takes nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidOmidManager
import com.unity3d.ads.core.data.manager.OmidManager

/**
 * Support OmidManager injectable
 */
object OmidManagerFactory : Function0<OmidManager> {
    override fun invoke(): OmidManager {
        return AndroidOmidManager()
    }
}
