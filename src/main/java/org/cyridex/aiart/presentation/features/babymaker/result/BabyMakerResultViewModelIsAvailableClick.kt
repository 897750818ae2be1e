/*
 * Re-enables button clicks after a suspended delay, then clears the stored delay job.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import kotlinx.coroutines.delay

private suspend fun BabyMakerResultViewModel.resetClickableAfterDelay(delayTime: Long) {
    delay(delayTime)
    isSomeBtnClickable.set(true)
    delayJob = null
}
