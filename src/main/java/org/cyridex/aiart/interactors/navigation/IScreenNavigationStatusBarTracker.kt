/*
 * Screens request a system bars style here, and observers read the current request from a nullable
 * flow.
 */
package org.cyridex.aiart.interactors.navigation

import kotlinx.coroutines.flow.Flow

interface IScreenNavigationStatusBarTracker {

    val nowScreenSystemBarsRequestedStyleFlow: Flow<RequestedSystemBarsStyle?>

    fun requestSystemBarsStyle(style: RequestedSystemBarsStyle)
}
