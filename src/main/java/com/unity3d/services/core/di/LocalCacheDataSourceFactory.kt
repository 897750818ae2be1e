/*
 * Assembles an AndroidLocalCacheDataSource from the registry's CreateFile and
 * GetFileExtensionFromUrl services, resolved anew on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLocalCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.ads.core.domain.CreateFile
import com.unity3d.ads.core.domain.GetFileExtensionFromUrl

class LocalCacheDataSourceFactory(private val registry: ServicesRegistry) : Function0<CacheDataSource> {
    override fun invoke(): CacheDataSource {

        // Resolving GetFileExtensionFromUrl through GetFileExtensionFromUrlFactory itself looks up
        // RemoveUrlQuery, so one invoke here can set off nested lookups.
        return AndroidLocalCacheDataSource(
            registry.resolveService(
                ServiceKey("", CreateFile::class)
            ) as CreateFile,
            registry.resolveService(
                ServiceKey("", GetFileExtensionFromUrl::class)
            ) as GetFileExtensionFromUrl,
        )

    }
}
