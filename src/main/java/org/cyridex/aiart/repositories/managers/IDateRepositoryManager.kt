/*
 * Publishes date state as a StateFlow, with explicit start and stop calls for updates.
 */
package org.cyridex.aiart.repositories.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.DateState

interface IDateRepositoryManager {
    val dateStateUpdates: StateFlow<DateState>

    fun startDateUpdates()
    fun stopDateUpdates()
}
