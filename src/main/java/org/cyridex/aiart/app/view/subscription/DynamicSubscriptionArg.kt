/*
 * Parcelable argument carrying a placement id, plus a flag for the enter animation that defaults
 * to false.
 */
package org.cyridex.aiart.app.view.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicSubscriptionArg(
    val placementId: PlacementId,
    val disableEnterAnimation: Boolean = false,
) : Parcelable {

    /**
     * The enum is itself Parcelable so it can travel inside the parcelled argument.
     */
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
