/*
 * Contract for reading all, saving one and clearing locally kept billing server purchases;
 * BillingServerLocalDataSource implements it over a database DAO.
 */
package org.cyridex.aiart.datasources.sources.local.billing_server

import org.cyridex.aiart.models.billing.BillingServerPurchase

interface IBillingServerLocalDataSource {
  suspend fun getAllData(): List<BillingServerPurchase>
  suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase)
  suspend fun clearData()
}
