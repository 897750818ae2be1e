/*
 * Publishes the dynamic image list as a flow and refreshes it from a remote source, from assets,
 * or through a general update, each reporting via Result.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.DynamicImage

interface IDynamicImagesRepository {

    val imagesUpdates: Flow<List<DynamicImage>>

    suspend fun updateDynamicImagesRemote(): Result<Unit>
    suspend fun updateDynamicImagesAssets(): Result<Unit>
    suspend fun updateDynamicImages(): Result<Unit>
}
