/*
 * Exposes app state as a StateFlow, which always holds a current value.
 */
package org.cyridex.aiart.repositories.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.AppState

interface IAppStateRepositoryManager {
    val appStateUpdates: StateFlow<AppState>
}
