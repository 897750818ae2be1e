package org.cyridex.aiart.interactors.navigation

import kotlinx.coroutines.flow.Flow as i_2

interface IScreenNavigationStatusBarTracker {

    /**
     * Holds the style most recently requested for the screen now shown.
     */
    val nowScreenSystemBarsRequestedStyleFlow: i_2<RequestedSystemBarsStyle?>

    fun requestSystemBarsStyle(style: RequestedSystemBarsStyle)
}
