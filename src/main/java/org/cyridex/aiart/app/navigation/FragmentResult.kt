/*
 * Shared constants and typed keys for passing results between fragments. They cover a status key
 * with its OK and cancel values, a key for the data bundle, and one request key for each kind of
 * result.
 */
package org.cyridex.aiart.app.navigation

import java.io.Serializable
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.RemoveAdsResult

object FragmentResult {

    object Status {
        const val KEY = "key_status"

        const val OK = "result_ok"
        const val CANCEL = "result_cancel"
    }

    const val DATA = "key_data_bundle"

    /**
     * Each object fixes a request string and, through T, the type of payload that goes with it;
     * only the string is stored.
     */
    sealed class Key<T> constructor(
        val requestKey: String,
    ) : Serializable {
        object BannerResult : Key<Boolean>("BannerResult")

        object CustomRate : Key<Int>("CustomRate")

        object RemoveAds : Key<RemoveAdsResult>("RemoveAds")

        object PhotoSelected : Key<DynamicImage>("PhotoSelected")

        object RationalCameraAccess : Key<Unit>("RationalCameraAccess")
        object SettingsCameraAccess : Key<Unit>("SettingsCameraAccess")

        object RationalMediaAccess : Key<Unit>("RationalMediaAccess")
        object SettingsMediaAccess : Key<Unit>("SettingsMediaAccess")

        object NoInternetConnection : Key<Unit>("NoInternetConnection")
        object NoInternetConnectionOnboarding : Key<Unit>("NoInternetConnectionOnboarding")

        object TextNotValid : Key<Unit>("TextNotValid")

        object EmptyAvailableRewardedAd : Key<Unit>("EmptyAvailableRewardedAd")
        object RewardedAdInterrupted : Key<Unit>("RewardedAdInterrupted")

        object SomeError : Key<Unit>("SomeError")

        /**
         * Carries a Long payload, unlike the Unit keys, which signal an event with no data.
         */
        object AvatarProgressSuccess : Key<Long>("AvatarProgressSuccess")
    }
}
