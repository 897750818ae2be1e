/*
 * Declares screen tracking on top of the status bar tracker. It exposes flows for the current and
 * previous screen, with a separate pair for tab screens. It also has methods to report a screen or
 * a tab screen.
 */
package org.cyridex.aiart.interactors.navigation

import kotlinx.coroutines.flow.Flow

interface IScreenNavigationTracker : IScreenNavigationStatusBarTracker {

    val nowScreenFlow: Flow<IScreenName>
    val prevScreenFlow: Flow<IScreenName>

    val nowScreenTabsFlow: Flow<IScreenName>
    val prevScreenScreenTabsFlow: Flow<IScreenName>

    fun trackScreen(screenName: IScreenName)
    fun trackTabScreen(screenName: IScreenName)

    /**
     * Screen is either NotTracked or a Tracked pair of the previous and current screen names.
     */
    sealed class Screen {
        data object NotTracked : Screen()
        data class Tracked(
            val prevScreen: IScreenName,
            val nowScreen: IScreenName,
        ) : Screen()
    }

    interface IScreenName {
        val type: ScreenType
        val name: String
        val value: String
    }
}
