package org.cyridex.aiart.repositories.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.DateState

interface IDateRepositoryManager {
    /**
     * Date state stream, emitted between startDateUpdates and stopDateUpdates.
     */
    val dateStateUpdates: H0_2<DateState>

    fun startDateUpdates()
    fun stopDateUpdates()
}
