/*
 * Sends purchases to the billing server and turns the outcome into a retry decision for the
 * caller. The purchases are first mapped to an API request and then sent once through
 * RemoteManager; no retry happens here.
 */
package org.cyridex.aiart.app.data.datasources.remote.billing_server

import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.app.data.model.billing.BillingServerRetryStrategy

import qd.j_2

class BillingServerRemoteDataSource(
    private val remoteManager: RemoteManager,
) : IBillingServerRemoteDataSource {

    override suspend fun sendBillingInfo(
        billingServerPurchases: List<BillingServerPurchase>,
    ): BillingServerRetryStrategy {
        val billingServerRequest = billingServerPurchases.toApiRequest()
        val result = remoteManager.sendBillingServerData(billingServerRequest)
        // HTTP 400 and 404 are final failures, any other error is retried
        return if (result.isFailure) {
            // When the exception is not a j_2, the as? cast gives null and the case falls to
            // RETRY. So only a j_2 whose a is 400 or 404 yields FAILURE.
            when ((result.exceptionOrNull() as? j_2)?.a) {
                400, 404 -> BillingServerRetryStrategy.FAILURE
                else -> BillingServerRetryStrategy.RETRY
            }
        } else {
            BillingServerRetryStrategy.SUCCESS
        }
    }
}
