/*
 * Models the create button's states as a sealed set. A locked state shows a premium icon, an ad
 * state adds a watch-ad line and a video icon, and a plain available state has no icon. Every
 * state exposes enable and mainText, and enable defaults to false in each.
 */
package org.cyridex.aiart.presentation.features.babymaker

import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface BtnStateUi {
    val enable: Boolean
    val mainText: TextUi

    data class NotAvailable(
        override val enable: Boolean = false,
        override val mainText: TextUi = R.string.btn_create.toTextUi(),
        val icon: ImageUi = R.drawable.ic_prem_btn_generate.toImageUi(),
    ) : BtnStateUi

    data class AvailableWithAds(
        override val enable: Boolean = false,
        override val mainText: TextUi = R.string.btn_create.toTextUi(),
        val secondText: TextUi = R.string.btn_create_with_watch_ad.toTextUi(),
        val icon: ImageUi = R.drawable.ic_video_32.toImageUi()
    ) : BtnStateUi

    /**
     * This is the only state without a default mainText, so callers must always pass the button
     * text.
     */
    data class Available(
        override val enable: Boolean = false,
        override val mainText: TextUi,
    ) : BtnStateUi
}
