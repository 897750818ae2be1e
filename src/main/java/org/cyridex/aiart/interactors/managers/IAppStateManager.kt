package org.cyridex.aiart.interactors.managers

import Na.H0_2

/**
 * Source of app state changes, delivered as an H0_2 stream.
 */
interface IAppStateManager {
    fun getAppStateUpdates(): H0_2<AppState>
}
