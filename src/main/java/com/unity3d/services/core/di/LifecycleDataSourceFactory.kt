/*
 * Returns a new AndroidLifecycleDataSource on each invoke; DynamicDeviceInfoDataSourceFactory
 * resolves LifecycleDataSource from the registry as one of its inputs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLifecycleDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

/**
 * Support LifecycleDataSource injectable
 */
object LifecycleDataSourceFactory : Function0<LifecycleDataSource> {
    override fun invoke(): LifecycleDataSource {
        return AndroidLifecycleDataSource()
    }
}
