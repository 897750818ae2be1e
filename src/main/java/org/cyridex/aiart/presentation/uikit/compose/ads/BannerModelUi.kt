/*
 * Holds the banner state: none, placeholder, or a real ad View. Every state but Nothing shows an
 * ad.
 */
package org.cyridex.aiart.presentation.uikit.compose.ads

import android.view.View

sealed class BannerModelUi {

    data object Nothing : BannerModelUi()

    data object Fake : BannerModelUi()

    class Real(
        val view: View,
    ) : BannerModelUi()

    val isNeedToShowAd: Boolean
        get() = this !is Nothing
}
