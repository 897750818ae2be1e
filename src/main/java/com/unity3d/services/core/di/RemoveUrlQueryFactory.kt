/*
 * Each invoke returns a new AndroidRemoveUrlQuery, the dependency GetFileExtensionFromUrlFactory
 * resolves from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRemoveUrlQuery
import com.unity3d.ads.core.domain.RemoveUrlQuery

/**
 * Support RemoveUrlQuery injectable
 */
object RemoveUrlQueryFactory : Function0<RemoveUrlQuery> {
    override fun invoke(): RemoveUrlQuery {
        return AndroidRemoveUrlQuery()
    }
}
