/*
 * Lists four screen states, none of them carrying data.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

internal sealed interface ScreenStateUi {
    data object Loading : ScreenStateUi

    data object Error : ScreenStateUi

    data object Success : ScreenStateUi

    data object Default : ScreenStateUi
}
