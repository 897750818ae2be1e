/*
 * Each invoke builds a new AndroidStorageManager; the singleton object holds no state and resolves
 * nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidStorageManager
import com.unity3d.ads.core.data.manager.StorageManager

/**
 * Support StorageManager injectable
 */
object StorageManagerFactory : Function0<StorageManager> {
    override fun invoke(): StorageManager {
        return AndroidStorageManager()
    }
}
