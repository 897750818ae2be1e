/*
 * Two states telling whether the fullscreen bottom controls are shown or hidden.
 */
package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

sealed interface ScreenBottomControlViewStateUi {

    object Show : ScreenBottomControlViewStateUi

    object Hide : ScreenBottomControlViewStateUi
}
