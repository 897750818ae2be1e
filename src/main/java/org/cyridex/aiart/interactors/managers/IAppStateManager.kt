package org.cyridex.aiart.interactors.managers

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.AppState

/**
 * Source of app state changes, delivered as a StateFlow stream.
 */
interface IAppStateManager {
    val appStateUpdates: StateFlow<AppState>
}
