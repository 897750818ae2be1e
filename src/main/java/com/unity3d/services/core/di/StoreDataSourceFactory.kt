/*
 * Wraps the registry's Context in a new AndroidStoreDataSource on each invoke;
 * StaticDeviceInfoDataSourceFactory resolves StoreDataSource as one of its four inputs.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidStoreDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

class StoreDataSourceFactory(private val registry: ServicesRegistry) : Function0<StoreDataSource> {
    override fun invoke(): StoreDataSource {

        return AndroidStoreDataSource(
            registry.resolveService(
                ServiceKey("", Context::class)
            ) as Context
        )

    }
}
