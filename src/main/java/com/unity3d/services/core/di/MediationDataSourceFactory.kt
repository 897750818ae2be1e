/*
 * Builds an AndroidMediationDataSource over the registry's PUBLIC JsonStorage at each invoke, the
 * same storage name that GameServerIdReaderFactory and DeveloperConsentDataSourceFactory request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidMediationDataSource
import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.services.core.misc.JsonStorage

class MediationDataSourceFactory(private val registry: ServicesRegistry) : Function0<MediationDataSource> {
    override fun invoke(): MediationDataSource {

        return AndroidMediationDataSource(
            registry.resolveService(
                ServiceKey("PUBLIC", JsonStorage::class)
            ) as JsonStorage,
        )

    }
}
