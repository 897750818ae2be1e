/*
 * Sends a purchase event, made of a CAPI payload string, a price and a currency, through
 * ICapiPurchaseUseCase as a WorkManager job. createWorkRequest packs the three values into input
 * data under the companion keys and requires a connected network. doWork reads them back under the
 * same keys and calls the use case.
 */
package org.cyridex.aiart.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.usecases.capi.ICapiPurchaseUseCase
import org.cyridex.aiart.app.data.workers.setConnectedNetworkConstraints

class SendCapiPurchaseWorker(
    appContext: Context,
    params: WorkerParameters,
    private val capiPurchaseUseCase: ICapiPurchaseUseCase,
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val KEY_DATA_CAPI = "key_data_capi"
        private const val KEY_DATA_PRICE = "key_data_price"
        private const val KEY_DATA_CURRENCY = "key_data_currency"

        fun createWorkRequest(
            capiString: String,
            price: Double,
            currency: String,
        ): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(SendCapiPurchaseWorker::class.java)
            val data = workDataOf(
                KEY_DATA_CAPI to capiString,
                KEY_DATA_PRICE to price,
                KEY_DATA_CURRENCY to currency
            )
            val request = builder.setInputData(data)
                .setConnectedNetworkConstraints()
                .build()
            return request
        }
    }

    override suspend fun doWork(): Result {
        // A missing string fails the job permanently, since a retry would read the same input
        // again.
        val capiString = inputData.getString(KEY_DATA_CAPI) ?: return Result.failure()
        // A missing price is read as 0.0 instead of failing the job, unlike the two strings.
        val price = inputData.getDouble(KEY_DATA_PRICE, 0.0)
        val currency = inputData.getString(KEY_DATA_CURRENCY) ?: return Result.failure()

        val result = capiPurchaseUseCase.invoke(capiString, price, currency)
        // A DataResult.Error asks WorkManager to run the job again later under its backoff. Any
        // other result counts as success.
        return if (result is DataResult.Error) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
