package org.cyridex.aiart.app.workers

import androidx.work.Constraints as g_2
import androidx.work.NetworkType as x_2
import androidx.work.OneTimeWorkRequest.Builder as z_2

fun z_2.setNetworkConstraints(connectedRequired: Boolean = true): z_2 {
    // Only the network type depends on the flag; every other constraint is off, and the set is
    // empty.
    val constraints = g_2(
        if (connectedRequired) x_2.CONNECTED else x_2.NOT_REQUIRED,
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
