/*
 * Describes one selectable style tile. Its premium state is a closed hierarchy in which each
 * premium variant fixes its own drawable badge.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.styles.model

import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class StyleUi(
    val id: String,
    val image: ImageUi,
    val text: TextUi,
    val premState: PremState,
    val selected: Boolean,
    val isFake: Boolean = false,
) {

    /**
     * NotPrem has no badge. Only the three Prem objects carry resId, so code that reads resId must
     * first match Prem.
     */
    sealed class PremState {

        data object NotPrem : PremState()

        sealed class Prem(val resId: Int) : PremState() {

            data object Available : Prem(R.drawable.ic_style_pro_paid)

            data object NotAvailable : Prem(R.drawable.ic_style_pro)

            data object NotAvailableTiktok : Prem(R.drawable.ic_style_tiktok)
        }
    }
}
