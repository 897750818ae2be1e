/*
 * Retrofit interface for the feed: a paged GET of inspired items filtered by date, and a POST that
 * likes an image.
 */
package org.cyridex.aiart.api.services

import org.cyridex.aiart.api.request.LikeImageRequest
import org.cyridex.aiart.api.response.FeedInspireInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AiFeedApi {

    @GET("$PATH/inspired")
    suspend fun getInspired(
        @Query("to_date") toDate: String,
        @Query("is_cherry_liked") isLiked: Boolean? = null,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("sorting") sorting: String? = null,
    ): FeedInspireInfoResponse

    @POST("$PATH/like")
    suspend fun likeImage(@Body request: LikeImageRequest)

    private companion object {
        private const val PATH = "/api/v1"
    }
}
