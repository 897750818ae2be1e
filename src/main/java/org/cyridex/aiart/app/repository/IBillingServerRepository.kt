/*
 * Sends details of a completed purchase to the billing server.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase

interface IBillingServerRepository {
    suspend fun sendPurchaseInfo(billingServerPurchase: BillingServerPurchase)
}
