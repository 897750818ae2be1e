/*
 * Sends install and purchase conversion events through CapiApi with a fixed bundle, and turns each
 * outcome into a DataResult.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.api.request.capi.CapiInstallRequest
import org.cyridex.aiart.api.request.capi.CapiPurchaseRequest
import retrofit2.Response

class CapiRemoteManager(
    private val capiApi: CapiApi,
    private val bundle: String,
    private val firebaseResponseErrorLogger: FirebaseResponseErrorLogger
) {

    /**
     * Returns Success for any 2xx response and an Error for other codes; only thrown exceptions
     * are passed to the logger.
     */
    private suspend fun sendRequest(request: suspend () -> Response<Void>): DataResult<Unit> =
        try {
            val response = request()
            if (response.isSuccessful) {
                DataResult.Success(Unit)
            } else {
                DataResult.Error(Throwable("Wrong server code"))
            }
        } catch (e: Exception) {
            firebaseResponseErrorLogger.log(e)
            DataResult.Error(e)
        }

    /**
     * The return type is inferred as DataResult<Unit>, the same as purchaseEvent.
     */
    suspend fun installEvent(capiData: CapiInstallRequest) =
        sendRequest { capiApi.installEvent(bundle, capiData) }

    suspend fun purchaseEvent(data: CapiPurchaseRequest): DataResult<Unit> =
        sendRequest { capiApi.purchaseEvent(bundle, data) }
}
