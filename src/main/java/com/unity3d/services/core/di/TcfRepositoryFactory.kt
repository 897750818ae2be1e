/*
 * Builds an AndroidTcfRepository over the TcfDataSource resolved from the registry on each invoke;
 * a value of another type under that key fails the cast.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

class TcfRepositoryFactory(private val registry: ServicesRegistry) : Function0<TcfRepository> {
    override fun invoke(): TcfRepository {

        return AndroidTcfRepository(
            registry.resolveService(
                ServiceKey("", TcfDataSource::class)
            ) as TcfDataSource
        )

    }
}
