/*
 * Suspends for customDelay milliseconds, then re-enables the model's button clicks and clears its
 * stored delayJob reference.
 */
package org.cyridex.aiart.logo_generator.result

import kotlinx.coroutines.delay

internal class AvailableClickDelay(
    private val customDelay: Long,
    private val model: LogoResultViewModel,
) {

    suspend operator fun invoke() {
        delay(customDelay)
        model.isSomeBtnClickable.set(true)
        model.delayJob = null
    }
}
