/*
 * Waits the given milliseconds, then makes buttons clickable again and clears the stored delay
 * job.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import kotlinx.coroutines.delay

internal suspend fun SelfieResultViewModel.resetClickableAfterDelay(customDelay: Long) {
    delay(customDelay)
    isSomeBtnClickable.set(true)
    delayJob = null
}
