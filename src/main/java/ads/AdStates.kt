/*
 * Sealed state and error types that the managers emit and that screens map to their own display
 * states. A when used as an expression over one of these interfaces must list every subtype, so it
 * stops compiling when a subtype is added. Some top-level objects share simple names with nested
 * ones. Outside their own interface, an unqualified Loading, Idle or Finished in package ads is
 * the BannerState object, and Empty is the ViewedInfo object, so the nested manager states must be
 * written qualified, as in AdsManagerState.Loading or AdsLoadingState.Empty.
 */
package ads

/** Why an ad did not load or show. */
open class AdException(message: String) : Exception(message)
class NetworkException : AdException("Ads network is not available")
class NoFillException : AdException("No ad to show")
class AdTimeoutException : AdException("Ad load timed out")
class NotAvailableException : AdException("There is no available ad")
class LoadFailedException : AdException("Ad load failed")

/** What a full-screen ad manager reports while it works. */
sealed interface AdsManagerState {
    data object Loading : AdsManagerState
    data object Ready : AdsManagerState
    /**
     * Data class equality compares the exception with equals, which Throwable leaves as identity.
     * Two Errors made from fresh exceptions are therefore unequal, and a state flow delivers both.
     */
    data class Error(val error: Exception) : AdsManagerState
    data object Finished : AdsManagerState
}

/** The steps of one interstitial show, from request to close. */
sealed interface InterstitialAdsState {
    data object Requested : InterstitialAdsState
    data object Loading : InterstitialAdsState
    data object Showing : InterstitialAdsState
    data object Watching : InterstitialAdsState
    data object Displayed : InterstitialAdsState
    data object Watched : InterstitialAdsState
    /**
     * The reason may be null, for a skip that has no cause.
     */
    data class Skipped(val reason: Throwable?) : InterstitialAdsState
    data object Closed : InterstitialAdsState
}

/** Whether an ad has been seen, and when. */
sealed interface AdViewedState
data object NotViewedState : AdViewedState
/**
 * UnixTimeMs() defaults to -1, so a ViewedState can still carry the never value; check the time,
 * not just the subtype.
 */
data class ViewedState(val time: UnixTimeMs) : AdViewedState

/** The stored last view of an ad. */
sealed interface ViewedInfo
data object Empty : ViewedInfo
data class Present(val time: UnixTimeMs) : ViewedInfo

/** What the banner manager reports. */
sealed interface BannerManagerState
data object Load : BannerManagerState
data object Show : BannerManagerState
data object Pause : BannerManagerState
data object Hide : BannerManagerState
data object Reset : BannerManagerState
data object Finish : BannerManagerState
data object Cancel : BannerManagerState
/**
 * Carries the failure itself, unlike the screen-side BannerState values, which hold nothing.
 */
data class AdFailure(val exception: Exception) : BannerManagerState

/** The banner state the screens show. */
sealed interface BannerState
data object Started : BannerState
data object Stopped : BannerState
data object Paused : BannerState
data object Idle : BannerState
data object Finished : BannerState
data object Failed : BannerState
data object NetworkError : BannerState
data object Loading : BannerState

sealed interface CanUseBannerAds
data object CanUseUnknown : CanUseBannerAds
data object CanUseBanner : CanUseBannerAds
data object CannotUseBanner : CanUseBannerAds

/** A request to the banner manager. */
sealed interface BannerAdsFactory
data object CreateBanner : BannerAdsFactory
data object ReleaseBanner : BannerAdsFactory

/** What the native ad loader reports. */
sealed interface NativeAdEvent {
    data object Requested : NativeAdEvent
    data class Failed(val exception: Exception) : NativeAdEvent
    data object Loaded : NativeAdEvent
    data object Idle : NativeAdEvent
    data object Impression : NativeAdEvent
    data object Clicked : NativeAdEvent
    data object Closed : NativeAdEvent
    data object Expired : NativeAdEvent
}

/** The native ad state the screens show. */
sealed interface NativeAdsState {
    data object Available : NativeAdsState
    data object Ready : NativeAdsState
    data object Loading : NativeAdsState
    data object Error : NativeAdsState
    data object Idle : NativeAdsState
    data object Clicked : NativeAdsState
    data object Closed : NativeAdsState
    data object Expired : NativeAdsState
}

/** What the rewarded ad manager reports. */
sealed interface AdsLoadingState {
    data object AdExpired : AdsLoadingState
    data object Success : AdsLoadingState
    data class Failure(val exception: Exception) : AdsLoadingState
    data object Empty : AdsLoadingState
    data object LoadingPreparation : AdsLoadingState
    data object LoadedFromCache : AdsLoadingState
    data object Hidden : AdsLoadingState
    data object Ready : AdsLoadingState
}

/** Whether the rewarded ad was watched to its reward. */
sealed interface RewardedViewedState {
    data object NotViewed : RewardedViewedState
    /**
     * Equality covers both time and count, so two views at the same millisecond with different
     * counts are still distinct values.
     */
    data class Viewed(val timeMillis: Long, val count: Int) : RewardedViewedState
}

/** The rewarded ad state the screens show. */
sealed interface RewardAdState
data object RewardAdExpired : RewardAdState
data object RewardAdSuccess : RewardAdState
data class RewardAdError(val exception: Exception) : RewardAdState
data object RewardAdEmpty : RewardAdState
data object RewardAdLoadingPreparation : RewardAdState
data object RewardAdLoadedFromCache : RewardAdState
data object RewardAdHidden : RewardAdState
data object RewardAdReady : RewardAdState

sealed interface RewardAdViewedState
data object RewardAdNotViewedState : RewardAdViewedState

/** A rewarded view: when, the how-many-th, and whether the reward was earned. */
data class RewardAdViewedStateWithTime(
    val timeMillis: Long,
    val count: Int,
    val isCompleted: Boolean = true,
) : RewardAdViewedState

/** The outcome of a request to show a rewarded ad. */
sealed interface AdsResult {
    data object Idle : AdsResult
    data object Loading : AdsResult
    data object NetworkFailure : AdsResult
    data object NotAvailableFailure : AdsResult
    data object UnknownFailure : AdsResult
}

/** How the ad SDK's start-up ended. */
sealed interface AdsInstallerState
data object AdsInstallerStateSuccess : AdsInstallerState
data object AdsInstallerStateUndefined : AdsInstallerState

class NoAvailableException : AdException("There is no available ad")

/** What a full-screen ad reports while it loads and shows. */
sealed interface AdEvent {
    data object Loaded : AdEvent
    /**
     * As with AdsManagerState.Error, equality follows the identity of the exception.
     */
    data class Failed(val exception: Exception) : AdEvent
    data object Displayed : AdEvent
    data object Dismissed : AdEvent
    data object Closed : AdEvent
    data object Rewarded : AdEvent
}
