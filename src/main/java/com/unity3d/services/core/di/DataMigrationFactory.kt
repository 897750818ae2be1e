/*
 * Builds a FetchGLInfoDataMigration around a GetOpenGLRendererInfo looked up from the registry at
 * each invoke.
 */
package com.unity3d.services.core.di

import app.revenue.DataMigration
import com.unity3d.ads.core.data.datasource.FetchGLInfoDataMigration
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

class DataMigrationFactory(private val registry: ServicesRegistry) : Function0<DataMigration> {
    override fun invoke(): DataMigration {

        // A value of another type under this key fails the cast with ClassCastException.
        return FetchGLInfoDataMigration(
            registry.resolveService(
                ServiceKey("", GetOpenGLRendererInfo::class)
            ) as GetOpenGLRendererInfo,
        )

    }
}
