/*
 * Assembles an AndroidStaticDeviceInfoDataSource from four registry services resolved in argument
 * order on each invoke: Context, the ByteStringDataSource named glinfo.pb, AnalyticsDataSource and
 * StoreDataSource.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidStaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.datasource.StaticDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.StoreDataSource

class StaticDeviceInfoDataSourceFactory(private val registry: ServicesRegistry) : Function0<StaticDeviceInfoDataSource> {
    override fun invoke(): StaticDeviceInfoDataSource {

        // The glinfo.pb name selects one ByteStringDataSource; AnalyticsDataSource and
        // StoreDataSource match what AnalyticsDataSourceFactory and StoreDataSourceFactory build,
        // the latter also from Context.
        return AndroidStaticDeviceInfoDataSource(
            registry.resolveService(
                ServiceKey("", Context::class)
            ) as Context,
            registry.resolveService(
                ServiceKey("glinfo.pb", ByteStringDataSource::class)
            ) as ByteStringDataSource,
            registry.resolveService(
                ServiceKey("", AnalyticsDataSource::class)
            ) as AnalyticsDataSource,
            registry.resolveService(
                ServiceKey("", StoreDataSource::class)
            ) as StoreDataSource,
        )

    }
}
