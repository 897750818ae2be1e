/*
 * Builds a CommonGetFileExtensionFromUrl around a RemoveUrlQuery resolved from the registry at
 * each invoke; RemoveUrlQueryFactory creates that type, and LocalCacheDataSourceFactory in turn
 * resolves GetFileExtensionFromUrl.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CommonGetFileExtensionFromUrl
import com.unity3d.ads.core.domain.GetFileExtensionFromUrl
import com.unity3d.ads.core.domain.RemoveUrlQuery

class GetFileExtensionFromUrlFactory(private val registry: ServicesRegistry) : Function0<GetFileExtensionFromUrl> {
    override fun invoke(): GetFileExtensionFromUrl {

        return CommonGetFileExtensionFromUrl(
            registry.resolveService(
                ServiceKey("", RemoveUrlQuery::class)
            ) as RemoveUrlQuery,
        )

    }
}
