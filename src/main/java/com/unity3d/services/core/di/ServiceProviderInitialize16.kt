/*
 * Produces the ByteStringDataSource through the module's privacyDataStore overload that takes a
 * j_2.
 */
package com.unity3d.services.core.di

import H1.j_2

import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class ServiceProviderInitialize16(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // The j_2 is looked up under the privacy.pb qualifier, so it must be registered with
        // exactly that name.
        return moduleInstance.privacyDataStore(registry.resolveService(ServiceKey("privacy.pb", j_2::class)) as j_2)
    }

}
