/*
 * Contract for dynamic styles: observe style lists as a Flow, and refresh them through suspend
 * calls returning Result<Unit>.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.DynamicStyle

interface IDynamicStylesRepository {

    fun getStylesUpdates(): Flow<List<DynamicStyle>>

    suspend fun updateDynamicStyles(): Result<Unit>

    suspend fun updateDynamicStylesAssets(): Result<Unit>

    suspend fun updateDynamicStylesRemote(): Result<Unit>
}
