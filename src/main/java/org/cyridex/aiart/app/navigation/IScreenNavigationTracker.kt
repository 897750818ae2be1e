/*
 * Extends the status bar contract with tracking of the current and previous screen, kept
 * separately for full screens and for tabs.
 */
package org.cyridex.aiart.app.navigation

import kotlinx.coroutines.flow.Flow

interface IScreenNavigationTracker : IScreenNavigationStatusBarTracker {
    val nowScreenFlow: Flow<ScreenName>
    val prevScreenFlow: Flow<ScreenName>

    val nowScreenTabsFlow: Flow<ScreenName>
    val prevScreenScreenTabsFlow: Flow<ScreenName>

    fun trackScreen(screenName: ScreenName)
    fun trackTabScreen(screenName: ScreenName)
}
