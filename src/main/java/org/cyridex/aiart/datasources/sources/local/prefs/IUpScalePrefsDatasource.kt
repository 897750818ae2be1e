/*
 * Contract for an upscale counter: observed as a Flow, raised by any count, lowered by one.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IUpScalePrefsDatasource {
    fun upScaleCountFlow(): Flow<Int>

    suspend fun getUpScaleCount(): Int
    suspend fun addUpScaleByCount(count: Int)
    suspend fun removeOneUpScale()
}
