/*
 * Queues a billing request under one unique name: APPEND_OR_REPLACE runs it after pending billing
 * work, or starts a fresh chain if earlier work failed or was cancelled.
 */
package org.cyridex.aiart.app.data.workers

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

const val WORK_NAME_BILLING_SERVER = "billing_server"

fun OneTimeWorkRequest.enqueueUniqueBillingServerWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_BILLING_SERVER,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this,
    )
}
