/*
 * Two parcelable argument cases, each carrying a RemoveAdsResult action declared on the sealed
 * interface, so callers read action without first matching the case.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.cyridex.aiart.models.RemoveAdsResult

sealed interface RemoveAdsArgs : Parcelable {

    val action: RemoveAdsResult.Action

    @Parcelize
    data class OfferRemoveAds(
        override val action: RemoveAdsResult.Action,
    ) : RemoveAdsArgs

    @Parcelize
    data class NoAdAtMoment(
        override val action: RemoveAdsResult.Action,
    ) : RemoveAdsArgs

}
