/*
 * A closed set of parcelable singleton results; the nested sealed RemoveAds and Cancel groups let
 * a when match a whole family or a single case.
 */
package org.cyridex.aiart.app.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RemoveAdsResult : Parcelable {
    sealed class RemoveAds : RemoveAdsResult() {
        @Parcelize
        object Offer : RemoveAds()

        @Parcelize
        object NoAdInMoment : RemoveAds()
    }

    @Parcelize
    object WatchAd : RemoveAdsResult()

    sealed class Cancel : RemoveAdsResult() {
        @Parcelize
        object Nothing : Cancel()

        /**
         * A separate type from RemoveAds.NoAdInMoment, so the two never compare equal.
         */
        @Parcelize
        object NoAdInMoment : Cancel()
    }
}
