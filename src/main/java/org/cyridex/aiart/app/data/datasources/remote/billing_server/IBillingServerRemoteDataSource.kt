/*
 * Contract for sending purchases to the billing server, returning whether the send succeeded,
 * failed for good, or should be retried.
 */
package org.cyridex.aiart.app.data.datasources.remote.billing_server

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.app.data.model.billing.BillingServerRetryStrategy

interface IBillingServerRemoteDataSource {
    suspend fun sendBillingInfo(
        billingServerPurchases: List<BillingServerPurchase>,
    ): BillingServerRetryStrategy
}
