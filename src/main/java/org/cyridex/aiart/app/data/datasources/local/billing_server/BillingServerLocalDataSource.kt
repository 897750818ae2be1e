package org.cyridex.aiart.app.data.datasources.local.billing_server

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.database.AiArtDatabase

internal class BillingServerLocalDataSource(
    private val database: AiArtDatabase,
) : IBillingServerLocalDataSource {

    override suspend fun clearData() {
        database.billingServerDao().clearData()
    }

    override suspend fun getAllData(): List<BillingServerPurchase> {
        // Each stored row is mapped separately, so an empty table gives an empty list.
        return database.billingServerDao().getAllData().map { it.toDomain() }
    }

    override suspend fun saveBillingData(billingServerPurchase: BillingServerPurchase) {
        database.billingServerDao().saveData(billingServerPurchase.toData())
    }

}
