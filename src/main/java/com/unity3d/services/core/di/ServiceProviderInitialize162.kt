/*
 * Builds AndroidAttribution from three registry services: the Android Context, the dispatchers and
 * the SessionRepository.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class ServiceProviderInitialize162(
    private val registry: ServicesRegistry
) : Function0<AndroidAttribution> {
    override fun invoke(): AndroidAttribution {
        // The arguments are resolved in order: Context, then dispatchers, then SessionRepository.
        // A failure in an earlier lookup skips the later ones, and a wrongly typed entry throws
        // ClassCastException.
        return AndroidAttribution(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }

}
