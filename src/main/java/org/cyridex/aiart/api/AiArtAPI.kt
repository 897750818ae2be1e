/*
 * Retrofit interface that adds two POST reports, billing data and the push token, to the
 * generation endpoints it inherits.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.request.BillingServerRequest
import org.cyridex.aiart.api.request.PushNotificationsTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The art service: generation endpoints plus the purchase and push-token reports.
 */
interface AiArtAPI : AiArtGenerationAPI {

    /**
     * Both calls return Unit, so any response body is discarded, and a non-2xx response makes the
     * suspend call throw an HttpException.
     */
    @POST("/api/v1/billing")
    suspend fun sendBillingServerData(@Body request: BillingServerRequest)

    @POST("/api/v1/push_token")
    suspend fun updatePushNotificationsToken(@Body request: PushNotificationsTokenRequest)
}
