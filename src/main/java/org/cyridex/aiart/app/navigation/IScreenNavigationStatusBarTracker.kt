/*
 * Contract for asking for a status bar state and observing, as a flow, the state currently
 * requested.
 */
package org.cyridex.aiart.app.navigation

import kotlinx.coroutines.flow.Flow

interface IScreenNavigationStatusBarTracker {
    val nowScreenStatusBarRequestedFlow: Flow<RequestedStatusBarState>

    fun requestStatusBarState(requestedStatusBarState: RequestedStatusBarState)
}
