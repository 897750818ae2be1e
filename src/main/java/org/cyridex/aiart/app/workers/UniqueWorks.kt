/*
 * Enqueues one-time requests under two fixed unique names, so requests sharing a name run in
 * sequence.
 */
package org.cyridex.aiart.app.workers

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

const val WORK_NAME_BILLING_SERVER = "billing_server"

const val WORK_NAME_AVATARS_PHOTO = "upload_avatars_photo"

fun OneTimeWorkRequest.enqueueUniqueBillingServerWorkIn(workManager: WorkManager) {
    // APPEND_OR_REPLACE appends after unfinished same-named work, but replaces the chain if that
    // work failed or was cancelled.
    workManager.enqueueUniqueWork(WORK_NAME_BILLING_SERVER, ExistingWorkPolicy.APPEND_OR_REPLACE, this)
}

fun OneTimeWorkRequest.enqueueUniqueUploadAvatarsPhotoWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(WORK_NAME_AVATARS_PHOTO, ExistingWorkPolicy.APPEND_OR_REPLACE, this)
}
