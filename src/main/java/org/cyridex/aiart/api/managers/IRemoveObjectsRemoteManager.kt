/*
 * Declares the object-removal call, taking a RemoveObjectsRequest and wrapping the response in a
 * RemoteResult.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.RemoveObjectsRequest
import org.cyridex.aiart.api.response.RemoveObjectsResponse

interface IRemoveObjectsRemoteManager {

    suspend fun removeObjects(request: RemoveObjectsRequest): RemoteResult<RemoveObjectsResponse>
}
