package org.cyridex.aiart.datasources.sources.local.billing_server

import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.models.billing.BillingServerPurchase

class BillingServerLocalDataSource(
  private val database: AiArtDatabase,
) : IBillingServerLocalDataSource {

  /**
   * An empty list comes back when the DAO returns no rows.
   */
  override suspend fun getAllData(): List<BillingServerPurchase> {
    return database.billingServerDao().getAllData()
      .map { it.toDomain() }
  }

  override suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase) {
    database.billingServerDao().saveData(billingServerPurchase.toData())
  }

  override suspend fun clearData() {
    database.billingServerDao().clearData()
  }
}
