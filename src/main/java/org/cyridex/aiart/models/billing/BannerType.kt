/*
 * Banner kinds that each expose a string code; selective banners count as subscription banners,
 * while AiVideo banners count as in-app banners.
 */
package org.cyridex.aiart.models.billing

sealed interface BannerType {
    val code: String

    sealed interface InAppBanner : BannerType

    sealed interface SubsBanner : BannerType

    /**
     * Each selective object passes its own fixed code to this constructor.
     */
    sealed class SelectiveBanner(override val code: String) : SubsBanner {
        data object Banner046 : SelectiveBanner("046_emb")

        data object Banner057 : SelectiveBanner("057_emb")

        data object BannerOnboarding046 : SelectiveBanner("046_onb_emb")
    }

    sealed class AiVideo(override val code: String) : InAppBanner {
    }
}
