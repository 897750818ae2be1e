/*
 * Describes the prompt button as available or not; both states share one resource-backed main
 * text, so callers can read mainText without matching the subtype.
 */
package org.cyridex.aiart.presentation.features.inspire.item

import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed class BtnStateUi(
    val mainText: TextUi = toTextUi(R.string.btn_try_this_prompt),
) {
    data object Available : BtnStateUi()

    /**
     * Only the unavailable state adds a second caption and an icon, both with resource defaults.
     */
    data class NotAvailable(
        val secondText: TextUi = toTextUi(R.string.btn_try_this_prompt_with_pro),
        val icon: ImageUi = toImageUi(R.drawable.ic_prem_btn_generate),
    ) : BtnStateUi()
}
