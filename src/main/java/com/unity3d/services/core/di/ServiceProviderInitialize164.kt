/*
 * Builds the AndroidWebViewClient from three registry services: the web view cache asset loader,
 * the ad asset loader and the cached asset lookup.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.adplayer.GetAdAssetLoader
import com.unity3d.ads.adplayer.GetWebViewCacheAssetLoader
import com.unity3d.ads.core.domain.GetCachedAsset

internal class ServiceProviderInitialize164(
    private val registry: ServicesRegistry
) : Function0<AndroidWebViewClient> {
    override fun invoke(): AndroidWebViewClient {
        // The three dependencies are resolved left to right and passed by position.
        // ServiceProviderInitialize165 consumes the client built here when it assembles the web
        // view container use case.
        return AndroidWebViewClient(registry.resolveService(ServiceKey("", GetWebViewCacheAssetLoader::class)) as GetWebViewCacheAssetLoader, registry.resolveService(ServiceKey("", GetAdAssetLoader::class)) as GetAdAssetLoader, registry.resolveService(ServiceKey("", GetCachedAsset::class)) as GetCachedAsset)
    }

}
