package org.cyridex.aiart.repositories.managers

import Na.H0_2

interface IAppStateRepositoryManager {
    /**
     * Stream of app state changes; the element type is left open here.
     */
    val appStateUpdates: H0_2<*>
}
