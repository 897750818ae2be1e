/*
 * Supplies an AnalyticsDataSource on demand: each invoke call builds a fresh
 * AndroidAnalyticsDataSource, which needs nothing from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidAnalyticsDataSource
import com.unity3d.ads.core.data.datasource.AnalyticsDataSource

/**
 * Support AnalyticsDataSource injectable
 */
object AnalyticsDataSourceFactory : Function0<AnalyticsDataSource> {
    override fun invoke(): AnalyticsDataSource {
        return AndroidAnalyticsDataSource()
    }
}
