/*
 * Declares the feed contract: inspiration entries for a toDate in epoch milliseconds with a limit
 * and page, and liking an image.
 */
package org.cyridex.aiart.api.managers

import kotlin.Unit
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.LikeImageRequest
import org.cyridex.aiart.api.response.FeedInspireInfoResponse

interface IFeedRemoteManager {
    suspend fun getInspired(toDate: Long, limit: Int, page: Int): RemoteResult<FeedInspireInfoResponse>

    suspend fun likeImage(request: LikeImageRequest): RemoteResult<Unit>
}
