/*
 * Maps the HTML banners config response tree onto domain models with one converter per nested
 * type. Scalar fields are copied as they are, and lists are converted element by element in their
 * original order.
 */
package org.cyridex.aiart.app.data.datasources.remote.html_banners

import org.cyridex.aiart.api.response.html_banners.HtmlBannerOptionResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersConfigResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersResponse
import org.cyridex.aiart.api.response.html_banners.HtmlBannersSpecificResponse
import org.cyridex.aiart.app.data.model.html_banner.HtmlBannerOption
import org.cyridex.aiart.app.data.model.html_banner.HtmlBanners
import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersConfig
import org.cyridex.aiart.app.data.model.html_banner.HtmlBannersSpecific

/**
 * The response's limits section becomes allFeatures in the domain model, while onboarding keeps
 * its name.
 */
fun HtmlBannersConfigResponse.toDomain(): HtmlBannersConfig {
    return HtmlBannersConfig(
        onboarding = onboarding.toDomain(),
        allFeatures = limits.toDomain(),
    )
}

/**
 * Both the default and the specific lists are converted, and an empty list stays empty.
 */
private fun HtmlBannersResponse.toDomain(): HtmlBanners {
    return HtmlBanners(
        default = default.map { it.toDomain() },
        specific = specific.map { it.toDomain() },
    )
}

private fun HtmlBannerOptionResponse.toDomain(): HtmlBannerOption {
    return HtmlBannerOption(
        url = url,
        ratio = ratio,
    )
}

/**
 * countries is passed through unchanged; only options are converted.
 */
private fun HtmlBannersSpecificResponse.toDomain(): HtmlBannersSpecific {
    return HtmlBannersSpecific(
        countries = countries,
        options = options.map { it.toDomain() },
    )
}
