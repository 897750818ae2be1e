package org.cyridex.aiart.interactors.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.DateState

/**
 * Date state updates are emitted only between startDateUpdates and stopDateUpdates.
 */
interface IDateManager {
    val dateStateUpdates: H0_2<DateState>
    fun startDateUpdates()
    fun stopDateUpdates()
}
