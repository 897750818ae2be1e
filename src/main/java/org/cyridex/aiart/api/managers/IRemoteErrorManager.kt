/*
 * Maps a remote error to an error carrying the same result type.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult

interface IRemoteErrorManager {
    suspend fun <T> getApiError(error: RemoteResult.RemoteError<T>): RemoteResult.RemoteError<T>
}
