/*
 * Carries the placement that opened the HTML subscription screen as a parcelable argument. The
 * placement decides the screen's behaviour, its analytics placement and its native fallback.
 */
package org.cyridex.aiart.app.view.subscription.html

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HtmlDynamicSubscriptionArg(
    val placementId: PlacementId,
) : Parcelable {
    @Parcelize
    enum class PlacementId : Parcelable {
        FULL_ONBOARDING,
        WATERMARK_OFF,
        PRO_TAP,
        CREATION_LIMITS,
        CREATION_LIMITS_BTN_GENERATE_AGAIN,
        REMOVE_ADS,
        NO_REWARDED,
    }
}
