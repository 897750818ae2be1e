/*
 * Lists one-off events from the selfie screen; the only one asks to leave it.
 */
package org.cyridex.aiart.presentation.features.selfie

sealed interface SelfieUiEvent {
    data object LeaveSelfieScreen : SelfieUiEvent
}
