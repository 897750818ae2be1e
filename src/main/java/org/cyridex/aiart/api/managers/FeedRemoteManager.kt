/*
 * Fetches paged inspiration feed entries and sends image likes through AiFeedApi. For the feed
 * request, the millisecond timestamp toDate is first turned into a formatted date string. Both
 * calls run inside makeAuthorizedRequest, using the token controller required by
 * HasAuthorizedRequests. Their results then pass through logResponseError with the injected logger
 * before being returned unchanged.
 */
package org.cyridex.aiart.api.managers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.Unit
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.LikeImageRequest
import org.cyridex.aiart.api.response.FeedInspireInfoResponse
import org.cyridex.aiart.api.services.AiFeedApi
import org.cyridex.aiart.api.utils.HasAuthorizedRequests
import org.cyridex.aiart.api.utils.HasErrorLog
import org.cyridex.aiart.api.utils.TokenUpdateController

internal class FeedRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    override val responseErrorLogger: IResponseErrorLogger,
    private val aiFeedApi: AiFeedApi,
) : IFeedRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun getInspired(
        toDate: Long,
        limit: Int,
        page: Int,
    ): RemoteResult<FeedInspireInfoResponse> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = toDate
        // The formatter uses the device's default time zone, so the same toDate gives different
        // strings in different zones; for example, 0 becomes 1970-01-01 00:00:00 only under UTC.
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return makeAuthorizedRequest {
            aiFeedApi.getInspired(
                toDate = format.format(calendar.time),
                limit = limit,
                page = page,
            )
        }.logResponseError()
    }

    override suspend fun likeImage(request: LikeImageRequest): RemoteResult<Unit> {
        return makeAuthorizedRequest {
            aiFeedApi.likeImage(request)
        }.logResponseError()
    }
}
