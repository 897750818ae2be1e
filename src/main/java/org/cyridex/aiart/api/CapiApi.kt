/*
 * Declares two suspending Retrofit POST calls that send install and purchase conversion events,
 * with the application identifier substituted into the path.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.request.capi.CapiInstallRequest
import org.cyridex.aiart.api.request.capi.CapiPurchaseRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CapiApi {

    @POST("/api/v1.0/stat/conversion/{applicationId}")
    suspend fun installEvent(
        @Path("applicationId") bundle: String,
        @Body request: CapiInstallRequest,
    ): Response<Void>

    /**
     * Uses the same path as installEvent; only the request body type differs.
     */
    @POST("/api/v1.0/stat/conversion/{applicationId}")
    suspend fun purchaseEvent(
        @Path("applicationId") bundle: String,
        @Body request: CapiPurchaseRequest,
    ): Response<Void>
}
