/*
 * Decodes one JSON object that holds eleven HTML banner entries, each under its own key, into a
 * single Kotlin value using kotlinx.serialization.
 */
package org.cyridex.aiart.api.response.html_banners

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding throws if any of the eleven keys is
 * missing or null. The SerialName strings, not the property names, must match the JSON keys,
 * including the hyphenated "-nt" ones.
 */
@Serializable
data class HtmlBannersConfigResponse(
    @SerialName("onboarding")
    val onboarding: HtmlBannersResponse,

    @SerialName("pro")
    val pro: HtmlBannersResponse,

    @SerialName("limits")
    val limits: HtmlBannersResponse,

    @SerialName("gen_style_banner")
    val genStyle: HtmlBannersResponse,

    @SerialName("logo_generator_banner")
    val logoGeneratorBanner: HtmlBannersResponse,

    @SerialName("onboarding-nt")
    val onboardingNonTrial: HtmlBannersResponse,

    @SerialName("pro-nt")
    val proNonTrial: HtmlBannersResponse,

    @SerialName("limits-nt")
    val limitsNonTrial: HtmlBannersResponse,

    @SerialName("avatars_banner-nt")
    val avatarsBannerNonTrial: HtmlBannersResponse,

    @SerialName("gen_style_banner-nt")
    val genStyleNonTrial: HtmlBannersResponse,

    @SerialName("logo_generator_banner-nt")
    val logoGeneratorBannerNonTrial: HtmlBannersResponse,
)
