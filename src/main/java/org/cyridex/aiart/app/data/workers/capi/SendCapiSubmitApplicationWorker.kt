/*
 * Sends an application-submission event as a CAPI payload string through
 * ICapiSubmitApplicationUseCase in a WorkManager job that waits for a connected network.
 * createWorkRequest stores the string under KEY_DATA, and doWork reads it back from the same key.
 */
package org.cyridex.aiart.app.data.workers.capi

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.app.data.usecases.capi.ICapiSubmitApplicationUseCase
import org.cyridex.aiart.app.data.workers.setConnectedNetworkConstraints

class SendCapiSubmitApplicationWorker(
    appContext: Context,
    params: WorkerParameters,
    private val capiSubmitApplicationUseCase: ICapiSubmitApplicationUseCase,
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val KEY_DATA = "key_data"

        fun createWorkRequest(
            capiString: String,
        ): OneTimeWorkRequest {
            val builder = OneTimeWorkRequest.Builder(SendCapiSubmitApplicationWorker::class.java)
            val data = workDataOf(
                KEY_DATA to capiString,
            )
            val request = builder.setInputData(data)
                .setConnectedNetworkConstraints()
                .build()
            return request
        }
    }

    override suspend fun doWork(): Result {
        // Without the payload the job fails for good instead of retrying.
        val capiString = inputData.getString(KEY_DATA) ?: return Result.failure()


        val result = capiSubmitApplicationUseCase.invoke(capiString)
        // Only DataResult.Error triggers a retry under WorkManager's backoff. Every other result
        // finishes the job as a success.
        return if (result is DataResult.Error) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
