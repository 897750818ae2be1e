/*
 * Selects what the ad slot shows: a supplied View, a placeholder, or nothing.
 */
package org.cyridex.aiart.presentation.common_ads.ui

import android.view.View

sealed class BannerModelUi {
    class Real(
        val view: View
    ) : BannerModelUi()

    data object Fake : BannerModelUi()
    data object Nothing : BannerModelUi()

    fun isNeedToShowAd(): Boolean = this !is Nothing
}
