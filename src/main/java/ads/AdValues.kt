/*
 * Small value types of the ad layer. Each inline class wraps one Long, Double, String, Int or
 * Boolean, so that a unit id, a count or a time cannot be passed where another is expected, while
 * on the JVM it is mostly stored as the bare value.
 */
package ads

/**
 * The ad layer's values. No ad SDK is bundled with this build: the managers beside this file
 * (see AdManagers.kt) load nothing and report no fill, so these values only travel between the
 * interactors, the repositories and analytics.
 */

/** One paid ad impression, as analytics and the impressions store keep it. */
data class AdImpression(
    val adUnitName: String,
    val adFormat: String,
    val adSource: String,
    val adRevenue: Double,
    val adCurrency: String,
    val adPlacementId: String,
)

/** A wall-clock time in milliseconds; -1 means "never". */
@JvmInline
value class UnixTimeMs(val value: Long = -1L)

/** The summed revenue of the stored impressions. */
@JvmInline
value class RevenueSum(val value: Double)

@JvmInline
value class AdsId(val value: String)

/** The revenue part of an impression that a rewarded view earned. */
data class AdReward(val revenue: Double, val currency: String)

@JvmInline
value class AdsToggle(val isEnabled: Boolean)

@JvmInline
value class AdsCount(val value: Int)

/**
 * RewardAdSource wraps one of these, so each rewarded view is tied to exactly one placement.
 */
enum class AdRewardedPlacement {
    THEME_REWARDED_PLACEMENT,
    WALLPAPER_REWARDED_PLACEMENT,
    MAGIC_REWARDED_PLACEMENT,
    DEBUG,
}

/** What a rewarded view unlocks. */
sealed interface RewardedContent

data class RewardAdSource(val placement: AdRewardedPlacement) : RewardedContent

/** The user's consent that the SDK is set up with. */
data class AdsPrivacySettings(val hasUserConsent: Boolean)

/** The number of app sessions after which the startup interstitial shows. */
@JvmInline
value class AfterSession(val value: Int)
