/*
 * Models a banner slot as a real ad view, a placeholder, or no slot.
 */
package org.cyridex.aiart.presentation.common_ads.themify.ui

import ads.AdViewWrapper

sealed interface BannerUiModel {
    /**
     * True for Real and Fake; only Nothing hides the slot.
     */
    fun isNeedToShowAd() = this !is Nothing

    class Real(
        val view: AdViewWrapper
    ) : BannerUiModel

    data object Fake : BannerUiModel

    data object Nothing : BannerUiModel
}
