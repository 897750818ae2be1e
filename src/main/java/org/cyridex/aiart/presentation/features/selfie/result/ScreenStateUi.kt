/*
 * Four mutually exclusive states of the result screen, each a singleton object.
 */
package org.cyridex.aiart.presentation.features.selfie.result

internal sealed interface ScreenStateUi {
    data object Loading : ScreenStateUi
    data object Error : ScreenStateUi
    data object Default : ScreenStateUi
    data object Success : ScreenStateUi
}
