/*
 * Stores a billing-server purchase locally, then schedules background work through WorkManager, so
 * the caller only persists the data and queues the request and does not send anything itself.
 */
package org.cyridex.aiart.app.data.repository

import androidx.work.WorkManager
import org.cyridex.aiart.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.app.data.workers.BillingServerWorker
import org.cyridex.aiart.app.data.workers.enqueueUniqueBillingServerWorkIn
import org.cyridex.aiart.app.repository.IBillingServerRepository

internal class BillingServerRepositoryImpl(
    private val workManager: WorkManager,
    private val billingServerLocalDataSource: IBillingServerLocalDataSource,
) : IBillingServerRepository {

    override suspend fun sendPurchaseInfo(billingServerPurchase: BillingServerPurchase) {
        // The purchase is saved before the work is enqueued, so it is already stored by the time
        // the request reaches WorkManager.
        billingServerLocalDataSource.saveBillingData(
            billingServerPurchase,
        )

        BillingServerWorker.createBillingServerWorkRequest().enqueueUniqueBillingServerWorkIn(
            workManager,
        )
    }
}
