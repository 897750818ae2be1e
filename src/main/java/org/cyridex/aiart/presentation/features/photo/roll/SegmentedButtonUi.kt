/*
 * Describes one segmented button, which pairs a gender choice with its drawable image and title.
 */
package org.cyridex.aiart.presentation.features.photo.roll

import androidx.annotation.DrawableRes
import org.cyridex.aiart.presentation.uikit.util.TextUi

data class SegmentedButtonUi(
    val genderType: GenderType,
    @DrawableRes val imageRes: Int,
    val title: TextUi,
) {
    enum class GenderType {
        WOMAN,
        MAN,
    }
}
