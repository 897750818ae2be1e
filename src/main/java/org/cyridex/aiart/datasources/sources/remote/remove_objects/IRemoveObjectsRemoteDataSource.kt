/*
 * Suspending contract: takes an image path and a mask path, returns a Result of remote files.
 */
package org.cyridex.aiart.datasources.sources.remote.remove_objects

import org.cyridex.aiart.models.RemoteDataFile

interface IRemoveObjectsRemoteDataSource {
    suspend fun removeObjects(
        inputImagePath: String,
        inputMaskPath: String,
    ): Result<List<RemoteDataFile>>
}
