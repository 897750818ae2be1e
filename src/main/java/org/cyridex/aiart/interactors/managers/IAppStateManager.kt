package org.cyridex.aiart.interactors.managers

import kotlinx.coroutines.flow.StateFlow as H0_2
import org.cyridex.aiart.models.AppState

/**
 * Source of app state changes, delivered as an H0_2 stream.
 */
interface IAppStateManager {
    val appStateUpdates: H0_2<AppState>
}
