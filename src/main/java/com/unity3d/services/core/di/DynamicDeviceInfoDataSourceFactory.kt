/*
 * Creates an AndroidDynamicDeviceInfoDataSource from the registry's Context and
 * LifecycleDataSource, resolved afresh on each invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidDynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.DynamicDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.LifecycleDataSource

class DynamicDeviceInfoDataSourceFactory(private val registry: ServicesRegistry) : Function0<DynamicDeviceInfoDataSource> {
    override fun invoke(): DynamicDeviceInfoDataSource {

        // Arguments resolve in order, Context before LifecycleDataSource, and a failed cast on
        // either aborts construction.
        return AndroidDynamicDeviceInfoDataSource(
            registry.resolveService(
                ServiceKey("", Context::class)
            ) as Context,
            registry.resolveService(
                ServiceKey("", LifecycleDataSource::class)
            ) as LifecycleDataSource,
        )

    }
}
