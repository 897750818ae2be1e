package org.cyridex.aiart.interactors.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.DateState

/**
 * Date state updates are emitted only between startDateUpdates and stopDateUpdates.
 */
interface IDateManager {
    val dateStateUpdates: StateFlow<DateState>
    fun startDateUpdates()
    fun stopDateUpdates()
}
