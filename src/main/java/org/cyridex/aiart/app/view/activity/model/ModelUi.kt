/*
 * Maps a requested status bar state to the matching StatusBarUi value, LIGHT to LIGHT and DARK to
 * DARK.
 */
package org.cyridex.aiart.app.view.activity.model

import org.cyridex.aiart.app.navigation.RequestedStatusBarState

/**
 * With no else branch, each new RequestedStatusBarState value needs its own case here.
 */
fun RequestedStatusBarState.toUi(): StatusBarUi = when (this) {
    RequestedStatusBarState.LIGHT -> StatusBarUi.LIGHT
    RequestedStatusBarState.DARK -> StatusBarUi.DARK
}
