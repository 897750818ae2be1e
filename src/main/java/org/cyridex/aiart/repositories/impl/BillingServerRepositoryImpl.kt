/*
 * Implements the billing server repository by handing each purchase to the local data source, so
 * any storage or transfer happens inside that source.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.models.billing.BillingServerPurchase
import org.cyridex.aiart.repositories.api.IBillingServerRepository

class BillingServerRepositoryImpl(
    private val billingServerLocalDataSource: IBillingServerLocalDataSource,
) : IBillingServerRepository {

    /**
     * Nothing is caught here, so any exception from saveBillingData reaches the caller.
     */
    override suspend fun sendPurchaseInfo(billingServerPurchase: BillingServerPurchase) {
        billingServerLocalDataSource.saveBillingData(billingServerPurchase)
    }
}
