package org.cyridex.aiart.datasources.sources.remote.remove_objects

import org.cyridex.aiart.api.managers.IRemoveObjectsRemoteManager
import org.cyridex.aiart.api.request.RemoveObjectsRequest
import org.cyridex.aiart.api.response.RemoveObjectsResponse
import org.cyridex.aiart.datasources.sources.remote.asResult
import org.cyridex.aiart.models.RemoteDataFile

internal class RemoveObjectsRemoteDataSource(
    private val remoteManager: IRemoveObjectsRemoteManager,
) : IRemoveObjectsRemoteDataSource {

    private fun toRemoteDataFile(response: RemoveObjectsResponse): List<RemoteDataFile> {
        // Files with a null url are dropped, so the list can be shorter than the response or
        // empty; results are never marked blurred.
        return response.files.mapNotNull { file ->
            file.url?.let { url ->
                RemoteDataFile(
                    url = url,
                    name = file.name,
                    isBlur = false,
                )
            }
        }
    }

    override suspend fun removeObjects(
        inputImagePath: String,
        inputMaskPath: String,
    ): Result<List<RemoteDataFile>> {
        // The two paths are sent as the request's image and mask paths, unchanged.
        val request = RemoveObjectsRequest(
            pathImage = inputImagePath,
            pathMask = inputMaskPath,
        )

        val result = remoteManager.removeObjects(request)

        // mapCatching turns an exception thrown while mapping into a failed Result instead of
        // letting it propagate.
        return result.asResult().mapCatching { response ->
            toRemoteDataFile(response)
        }
    }
}
