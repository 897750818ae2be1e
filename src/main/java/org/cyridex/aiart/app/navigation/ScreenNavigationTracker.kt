/*
 * Keeps two separate navigation histories, one for screens and one for tabs. Each history holds
 * the current and previous screen name in a state flow that starts as NotTracked. trackScreen and
 * trackTabScreen pass a name into their own history through a shared helper. Consumers read the
 * previous or current name from flows that skip the NotTracked start. A nullable state flow
 * carries the system bars style asked for by the current screen. Every tracking call clears it, so
 * a screen must request its style after it has been tracked.
 */
package org.cyridex.aiart.app.navigation

import java.util.Objects
import logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle

class ScreenNavigationTracker : IScreenNavigationTracker {

    /**
     * Stays Screen.NotTracked until the first trackScreen call, and only trackScreenByFlow writes
     * to it.
     */
    private val screenStateFlow =
        MutableStateFlow<IScreenNavigationTracker.Screen>(IScreenNavigationTracker.Screen.NotTracked)
    private val screenTabsStateFlow =
        MutableStateFlow<IScreenNavigationTracker.Screen>(IScreenNavigationTracker.Screen.NotTracked)

    /**
     * Emits nothing until the first screen is tracked. As a StateFlow it is conflated, so a slow
     * collector may miss screens that were tracked in quick succession.
     */
    override val prevScreenFlow: Flow<IScreenNavigationTracker.IScreenName> = screenStateFlow
        .filterScreenTracked()
        .map { it.prevScreen }
    override val nowScreenFlow: Flow<IScreenNavigationTracker.IScreenName> = screenStateFlow
        .filterScreenTracked()
        .map { it.nowScreen }

    override val prevScreenScreenTabsFlow: Flow<IScreenNavigationTracker.IScreenName> = screenTabsStateFlow
        .filterScreenTracked()
        .map { it.prevScreen }
    override val nowScreenTabsFlow: Flow<IScreenNavigationTracker.IScreenName> = screenTabsStateFlow
        .filterScreenTracked()
        .map { it.nowScreen }

    /**
     * Null means the current screen has not asked for a style.
     */
    private val _nowScreenSystemBarsRequestedStyleFlow = MutableStateFlow<RequestedSystemBarsStyle?>(null)
    override val nowScreenSystemBarsRequestedStyleFlow: StateFlow<RequestedSystemBarsStyle?> =
        _nowScreenSystemBarsRequestedStyleFlow.asStateFlow()

    override fun requestSystemBarsStyle(style: RequestedSystemBarsStyle) {
        _nowScreenSystemBarsRequestedStyleFlow.value = style
    }

    override fun trackScreen(screenName: IScreenNavigationTracker.IScreenName) {
        val tracked = trackScreenByFlow(screenStateFlow, screenName)
        Objects.toString(tracked)
        Logger2.log()
    }

    override fun trackTabScreen(screenName: IScreenNavigationTracker.IScreenName) {
        val tracked = trackScreenByFlow(screenTabsStateFlow, screenName)
        Objects.toString(tracked)
        Logger2.log()
    }

    private fun Flow<IScreenNavigationTracker.Screen>.filterScreenTracked() = filterIsInstance<IScreenNavigationTracker.Screen.Tracked>()

    // The current screen becomes the previous one; any requested system bars style is reset.
    private fun trackScreenByFlow(
        screenFlow: MutableStateFlow<IScreenNavigationTracker.Screen>,
        screenName: IScreenNavigationTracker.IScreenName,
    ): IScreenNavigationTracker.Screen.Tracked {
        val tracked = when (val prevItem = screenFlow.value) {
            is IScreenNavigationTracker.Screen.Tracked -> {
                IScreenNavigationTracker.Screen.Tracked(
                    prevScreen = prevItem.nowScreen,
                    nowScreen = screenName,
                )
            }

            // For the first tracked name, "Home" gives prev = now = Home, so the previous-screen
            // flows always have a value. Tracking "Gallery" next gives prev Home and now Gallery.
            IScreenNavigationTracker.Screen.NotTracked -> {
                IScreenNavigationTracker.Screen.Tracked(
                    prevScreen = screenName,
                    nowScreen = screenName,
                )
            }
        }
        screenFlow.value = tracked

        // This clears the style for both screen and tab tracking, since both calls go through this
        // helper.
        _nowScreenSystemBarsRequestedStyleFlow.value = null

        return tracked
    }

}
