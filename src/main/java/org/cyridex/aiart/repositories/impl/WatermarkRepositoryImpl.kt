/*
 * Exposes the watermark on/off setting from a preferences data source in two forms: a one-time
 * suspend read and a Flow. Writes go straight to the same source.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.prefs.IWatermarkPrefsDataSource
import org.cyridex.aiart.repositories.api.IWatermarkRepository

class WatermarkRepositoryImpl(
    private val watermarkPrefsDataSource: IWatermarkPrefsDataSource,
) : IWatermarkRepository {

    override suspend fun isWatermarkEnabled(): Boolean {
        return watermarkPrefsDataSource.isWatermarkEnabled()
    }

    /**
     * Hands back the source's own Flow property, so every caller gets that same Flow rather than a
     * new one.
     */
    override fun isWatermarkEnabledFlow(): Flow<Boolean> {
        return watermarkPrefsDataSource.isWatermarkEnabledFlow
    }

    override suspend fun setWatermarkEnabled(enable: Boolean) {
        watermarkPrefsDataSource.setWatermarkEnabled(enable)
    }

}
