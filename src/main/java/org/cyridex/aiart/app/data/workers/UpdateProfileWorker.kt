/*
 * Runs a profile update in the background. The companion builds a request that carries name, email
 * and avatar URI as input data and needs a connected network. doWork reads those values back,
 * passes them to the update use case and retries until it reports success.
 */
package org.cyridex.aiart.app.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.cyridex.aiart.app.data.usecases.profile.IUpdateProfileUseCase

class UpdateProfileWorker(
    appContext: Context,
    params: WorkerParameters,
    private val updateProfileUseCase: IUpdateProfileUseCase,
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val NAME = "name"
        private const val EMAIL = "email"
        private const val AVATAR_URI = "avatar_uri"

        /**
         * Null arguments go into the input data as null values, so doWork reads them back as null.
         */
        fun createUpdateProfileWorkRequest(
            name: String? = null,
            email: String? = null,
            avatar: String? = null,
        ): OneTimeWorkRequest {

            return OneTimeWorkRequestBuilder<UpdateProfileWorker>()
                .setInputData(
                    workDataOf(
                        NAME to name,
                        EMAIL to email,
                        AVATAR_URI to avatar,
                    )
                )
                .setConnectedNetworkConstraints()
                .build()
        }
    }

    override suspend fun doWork(): Result {
        val name = inputData.getString(NAME)
        val email = inputData.getString(EMAIL)
        val avatarUri = inputData.getString(AVATAR_URI)

        val isSuccess = updateProfileUseCase(name, email, avatarUri)

        return if (isSuccess) {
            Result.success()
        } else {
            // A false result always gives retry and never failure, so WorkManager keeps
            // rescheduling under its backoff policy.
            Result.retry()
        }
    }
}
