/*
 * Replaces the builder's constraints with one that requires a connected network, so the work runs
 * only while the device is connected.
 */
package org.cyridex.aiart.app.data.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

fun OneTimeWorkRequest.Builder.setConnectedNetworkConstraints(): OneTimeWorkRequest.Builder =
    setConstraints(
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    )
