/*
 * Merges the current screen name and requested system-bars style into one ScreenStates value.
 */
package org.cyridex.aiart.app.view.activity.main

import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle

internal class ScreenStatesCombiner : suspend (IScreenNavigationTracker.IScreenName, RequestedSystemBarsStyle?) -> MainActivityViewModel.ScreenStates {

    override suspend fun invoke(name: IScreenNavigationTracker.IScreenName, style: RequestedSystemBarsStyle?): MainActivityViewModel.ScreenStates {
        // Precondition: the tracked name must be a ScreenName, or the cast throws; a null style is
        // kept as is.
        return MainActivityViewModel.ScreenStates(name as ScreenName, style)
    }
}
