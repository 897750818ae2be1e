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
        // empty; results are never marked live.
        return response.files.mapNotNull { file ->
            file.url?.let { url ->
                RemoteDataFile(
                    url = url,
                    fileName = file.name,
                    isLive = false,
                )
            }
        }
    }

    override suspend fun removeObjects(
        inputImagePath: String,
        inputMaskPath: String,
    ): Result<List<RemoteDataFile>> {
        // The two paths are sent as the request's image and mask urls, unchanged.
        val request = RemoveObjectsRequest(
            imageUrl = inputImagePath,
            maskUrl = inputMaskPath,
        )

        val result = remoteManager.removeObjects(request)

        // mapCatching turns an exception thrown while mapping into a failed Result instead of
        // letting it propagate.
        return result.asResult().mapCatching { response ->
            toRemoteDataFile(response)
        }
    }
}
