/*
 * Sealed set of four object states, so a when over them needs no else.
 */
package org.cyridex.aiart.presentation.features.onboarding

sealed class ControlsPageState {

    object Default : ControlsPageState()
    object Splash : ControlsPageState()
    object Onboarding : ControlsPageState()
    object LoadingPage : ControlsPageState()
}
