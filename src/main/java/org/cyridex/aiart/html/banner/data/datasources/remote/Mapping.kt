package org.cyridex.aiart.html.banner.data.datasources.remote

import org.cyridex.aiart.api.response.html_banners.HtmlBannerOptionResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersSpecificResponse
import org.cyridex.aiart.models.html_banner.HtmlBannerOption
import org.cyridex.aiart.models.html_banner.HtmlBanners
import org.cyridex.aiart.models.html_banner.HtmlBannersConfig
import org.cyridex.aiart.models.html_banner.HtmlBannersSpecific

/**
 * Common and non-trial fields are mapped separately. The non-trial group has an avatars entry with
 * no common counterpart, and both logo generator fields drop the Banner part of the response
 * names.
 */
fun HtmlBannersConfigResponse.toDomain(): HtmlBannersConfig =
    HtmlBannersConfig(
        // common
        onboarding = onboarding.toDomain(),
        pro = pro.toDomain(),
        limits = limits.toDomain(),
        genStyle = genStyle.toDomain(),
        logoGenerator = logoGeneratorBanner.toDomain(),

        // for non-trial
        onboardingNonTrial = onboardingNonTrial.toDomain(),
        proNonTrial = proNonTrial.toDomain(),
        limitsNonTrial = limitsNonTrial.toDomain(),
        avatarsBannerNonTrial = avatarsBannerNonTrial.toDomain(),
        genStyleNonTrial = genStyleNonTrial.toDomain(),
        logoGeneratorNonTrial = logoGeneratorBannerNonTrial.toDomain(),
    )

/**
 * Both lists keep their order and size, so an empty default or specific list becomes an empty
 * list.
 */
private fun HtmlBannersResponse.toDomain(): HtmlBanners =
    HtmlBanners(
        default = default.map { it.toDomain() },
        specific = specific.map { it.toDomain() },
    )

/**
 * The response field url and ratio pass through unchanged.
 */
private fun HtmlBannerOptionResponse.toDomain(): HtmlBannerOption =
    HtmlBannerOption(
        url = url,
        ratio = ratio,
    )

/**
 * The response's countries list is passed through as countryCodes without any checks.
 */
private fun HtmlBannersSpecificResponse.toDomain(): HtmlBannersSpecific =
    HtmlBannersSpecific(
        countryCodes = countries,
        options = options.map { it.toDomain() },
    )
