/*
 * A view-layer copy of the two status bar looks, kept apart from the navigation type.
 */
package org.cyridex.aiart.app.view.activity.model

/**
 * Status bar look handed to the view: LIGHT or DARK bars, mapped from RequestedStatusBarState.
 */
enum class StatusBarUi {
    LIGHT,
    DARK,
}
