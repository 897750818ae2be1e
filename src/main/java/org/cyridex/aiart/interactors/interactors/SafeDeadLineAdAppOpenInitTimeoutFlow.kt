/*
 * Polls the repository's current time every 100 ms until it is no longer before the deadline, then
 * emits a single true; a deadline already passed emits at once.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalTime
import kotlinx.coroutines.delay

// MandatoryEventsInteractor
private val TIMEOUT_MS_SafeDeadLineAdAppOpenInitTimeoutFlow = 100L

private suspend fun MandatoryEventsInteractor.safeDeadLineAdAppOpenInitTimeoutFlow(
    collector: FlowCollector<Boolean>,
    deadLineTime: LocalTime,
) {
    while (dateRepository.getCurrentTime().isBefore(deadLineTime)) {
        delay(TIMEOUT_MS_SafeDeadLineAdAppOpenInitTimeoutFlow)
    }

    collector.emit(true)
}
