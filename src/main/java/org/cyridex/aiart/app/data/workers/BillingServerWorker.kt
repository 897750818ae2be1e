/*
 * Uploads locally stored billing data to the server as a WorkManager job. doWork calls sendData,
 * which reads all local data, sends it and clears the local store only on SUCCESS. The returned
 * strategy then maps one-to-one onto WorkManager's success, retry or failure result.
 */
package org.cyridex.aiart.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import org.cyridex.aiart.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.billing_server.IBillingServerRemoteDataSource
import org.cyridex.aiart.app.data.model.billing.BillingServerRetryStrategy

class BillingServerWorker(
    appContext: Context,
    params: WorkerParameters,
    private val billingServerLocalDataSource: IBillingServerLocalDataSource,
    private val billingServerRemoteDataSource: IBillingServerRemoteDataSource,
) : CoroutineWorker(appContext, params) {

    private suspend fun sendData(): BillingServerRetryStrategy {
        val data = billingServerLocalDataSource.getAllData()
        val result = billingServerRemoteDataSource.sendBillingInfo(data)

        // Clearing only after SUCCESS keeps the data for the next RETRY run; on FAILURE it also
        // stays stored.
        if (result == BillingServerRetryStrategy.SUCCESS) {
            billingServerLocalDataSource.clearData()
        }

        return result
    }

    override suspend fun doWork(): Result = when (val result = sendData()) {
        BillingServerRetryStrategy.SUCCESS -> Result.success()
        BillingServerRetryStrategy.RETRY -> Result.retry()
        BillingServerRetryStrategy.FAILURE -> Result.failure()
    }

    companion object {
        /**
         * The request has no constraints or input data; enqueueUniqueBillingServerWorkIn queues it
         * under the shared unique name.
         */
        fun createBillingServerWorkRequest(): OneTimeWorkRequest = OneTimeWorkRequest
            .Builder(BillingServerWorker::class.java)
            .build()
    }
}
