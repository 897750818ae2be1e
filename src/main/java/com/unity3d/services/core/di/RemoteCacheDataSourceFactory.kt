/*
 * Builds an AndroidRemoteCacheDataSource around the registry's HttpClient on each invoke, giving
 * the same CacheDataSource type as LocalCacheDataSourceFactory but from an HTTP client instead of
 * file services.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidRemoteCacheDataSource
import com.unity3d.ads.core.data.datasource.CacheDataSource
import com.unity3d.services.core.network.core.HttpClient

class RemoteCacheDataSourceFactory(private val registry: ServicesRegistry) : Function0<CacheDataSource> {
    override fun invoke(): CacheDataSource {

        return AndroidRemoteCacheDataSource(
            registry.resolveService(
                ServiceKey("", HttpClient::class)
            ) as HttpClient,
        )

    }
}
