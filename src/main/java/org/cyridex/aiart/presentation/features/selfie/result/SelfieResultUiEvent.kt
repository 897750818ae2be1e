/*
 * Declares a closed set of one-off result-screen events with a single member, LeaveSelfieScreen.
 */
package org.cyridex.aiart.presentation.features.selfie.result

/**
 * One-off events of the selfie result screen.
 */
sealed interface SelfieResultUiEvent {
    data object LeaveSelfieScreen : SelfieResultUiEvent
}
