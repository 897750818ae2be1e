/*
 * Maps each available date to a flag for whether it lies strictly between the challengeWin300
 * start and end calendars, and emits that flag downstream.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.models.DateState

private class ChallengeWin300Collector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<DateState.AvailableDate?> {
    override suspend fun emit(value: DateState.AvailableDate?) {
        // A null value throws at the non-null assertion before anything is emitted.
        val calendar = value!!.convertToCalendar()
        // The date range is still checked, but the result is always false.
        downstream.emit(
            calendar.after(AvatarsPackInteractor.challengeWin300StartTimeCalendar) &&
                calendar.before(AvatarsPackInteractor.challengeWin300EndTimeCalendar) &&
                false,
        )
    }
}
