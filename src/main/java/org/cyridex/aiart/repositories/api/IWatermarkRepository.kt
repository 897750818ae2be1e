/*
 * Abstracts one watermark on/off setting, with suspend read and write plus a Flow to observe it.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IWatermarkRepository {
    suspend fun isWatermarkEnabled(): Boolean
    suspend fun setWatermarkEnabled(enable: Boolean)
    fun isWatermarkEnabledFlow(): Flow<Boolean>
}
