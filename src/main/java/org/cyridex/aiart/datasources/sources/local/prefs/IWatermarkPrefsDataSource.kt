/*
 * Contract for a watermark switch offered as a Flow, a suspend getter and a setter.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IWatermarkPrefsDataSource {

    val isWatermarkEnabledFlow: Flow<Boolean>
    suspend fun isWatermarkEnabled(): Boolean
    suspend fun setWatermarkEnabled(enabled: Boolean)
}
