/*
 * Creates an AndroidPrivacyDeviceInfoDataSource from the registry's Context on each invoke; a
 * value under that key that is not a Context fails the cast with ClassCastException.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.datasource.AndroidPrivacyDeviceInfoDataSource
import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource

class PrivacyDeviceInfoDataSourceFactory(private val registry: ServicesRegistry) : Function0<PrivacyDeviceInfoDataSource> {
    override fun invoke(): PrivacyDeviceInfoDataSource {

        return AndroidPrivacyDeviceInfoDataSource(
            registry.resolveService(
                ServiceKey("", Context::class)
            ) as Context,
        )

    }
}
