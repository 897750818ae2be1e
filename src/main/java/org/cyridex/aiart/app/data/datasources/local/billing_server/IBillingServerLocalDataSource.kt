/*
 * Contract for the local store of billing-server purchases: wipe every entry, read all of them
 * back, or save one.
 */
package org.cyridex.aiart.app.data.datasources.local.billing_server

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase

interface IBillingServerLocalDataSource {

    suspend fun clearData()

    suspend fun getAllData(): List<BillingServerPurchase>

    suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase)

}
