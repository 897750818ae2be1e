package org.cyridex.aiart.app.workers

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

fun OneTimeWorkRequest.Builder.setNetworkConstraints(connectedRequired: Boolean = true): OneTimeWorkRequest.Builder {
    // Only the network type depends on the flag; every other constraint is off, and the set is
    // empty.
    val constraints = Constraints(
        if (connectedRequired) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED,
        false,
        false,
        false,
        false,
        -1L,
        -1L,
        setOf(),
    )
    // Stores the constraints on the request's work spec and returns the same builder, so calls
    // can chain.
    return setConstraints(constraints)
}
