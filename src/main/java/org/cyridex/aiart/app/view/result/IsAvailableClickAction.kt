/*
 * After a wait, sets the model's clickable flag back to true and clears its delayJob.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.delay

class IsAvailableClickAction(
    private val customDelay: Long,
    private val model: ResultViewModel
) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during this delay, neither the flag nor delayJob is
        // changed.
        delay(customDelay)
        model.isSomeBtnClickable.set(true)
        model.delayJob = null
    }
}
