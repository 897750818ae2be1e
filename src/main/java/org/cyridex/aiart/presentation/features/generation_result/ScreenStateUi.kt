/*
 * Screen states; CollectGenerationResultData emits Success only after previews and options are
 * published.
 */
package org.cyridex.aiart.presentation.features.generation_result

sealed class ScreenStateUi {
    data object Default : ScreenStateUi()
    data object Loading : ScreenStateUi()
    data object Error : ScreenStateUi()
    data object Success : ScreenStateUi()
}
