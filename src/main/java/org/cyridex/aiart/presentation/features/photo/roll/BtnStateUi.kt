/*
 * Models the button's states, and each state carries a main label. The ad and locked variants add
 * an icon and take their defaults from the feature's resources.
 */
package org.cyridex.aiart.presentation.features.photo.roll

import org.cyridex.aiart.presentation.features.photo.R
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface BtnStateUi {
    val mainText: TextUi

    data class Available(
        override val mainText: TextUi,
    ) : BtnStateUi

    /**
     * Defaults let callers write AvailableWithAds() and still get both labels and the video icon.
     */
    data class AvailableWithAds(
        override val mainText: TextUi = R.string.btn_create.toTextUi(),
        val secondText: TextUi = R.string.btn_create_with_watch_ad.toTextUi(),
        val icon: ImageUi = R.drawable.ic_video_32.toImageUi(),
    ) : BtnStateUi

    data class NotAvailable(
        override val mainText: TextUi = R.string.btn_create.toTextUi(),
        val icon: ImageUi = R.drawable.ic_prem_btn_generate.toImageUi(),
    ) : BtnStateUi
}
