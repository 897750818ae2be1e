/*
 * Models the generate button as one of two states, each with an enabled flag that defaults to
 * true. NotAvailable also carries an icon, which defaults to the ic_prem_btn_generate drawable.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model

import org.cyridex.aiart.presentation.uikit.R as UikitResources
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Neither subclass passes mainText to this constructor, so it is always btn_create and takes no
 * part in the subclasses' equals or copy.
 */
sealed class GenerateBtn(
    val mainText: TextUi = UikitResources.string.btn_create.toTextUi(),
    open val isEnabled: Boolean,
) {
    data class Available(override val isEnabled: Boolean = true) :
        GenerateBtn(isEnabled = isEnabled)

    data class NotAvailable(
        val icon: ImageUi = UikitResources.drawable.ic_prem_btn_generate.toImageUi(),
        override val isEnabled: Boolean = true,
    ) :
        GenerateBtn(isEnabled = isEnabled)
}
