/*
 * Builds subscription banner UI models from default or store-backed price data and wraps them in
 * page models. buildBannerSubsUi picks the selective or selective-with-lifetime builder by data
 * variant and formats prices with localePrice and localeYearlyPriceByWeek. buildBannerSubsPage
 * then picks the page class from the banner type and casts the model to SelectiveBannerUi.
 */
package org.cyridex.aiart.presentation.features.banners.model

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.DynamicBannerData
import org.cyridex.aiart.presentation.features.banners.localePrice
import org.cyridex.aiart.presentation.features.banners.localeYearlyPriceByWeek
import org.cyridex.aiart.presentation.features.banners.model.subs.buildSubsSelectiveBannerUi
import org.cyridex.aiart.presentation.features.banners.model.subs.buildSubsSelectiveBannerWithLifetimeUi

internal fun buildBannerSubsPage(
    typeSubs: BannerType.SubsBanner,
    subData: SubsBannerUi,
    isOnboarding: Boolean,
    isBtnCloseRight: Boolean
): BannerPageUi {
    // This when is an expression with no else branch, so the compiler requires a branch for every
    // SubsBanner type; a new type will not compile until it is mapped to a page here.
    return when (typeSubs) {
        // The onboarding and regular 046 types share the Subs046 page, the only page that keeps
        // isBtnCloseRight; the cast throws ClassCastException unless subData is a
        // SelectiveBannerUi.
        BannerType.SelectiveBanner.BannerOnboarding046, BannerType.SelectiveBanner.Banner046 -> BannerPageUi.SubsPage.Subs046(
            subsBannerUi = subData as SelectiveBannerUi,
            isOnboarding = isOnboarding,
            isBtnCloseRight = isBtnCloseRight
        )

        // Subs057 has no close-button side field, so isBtnCloseRight is dropped for this type.
        BannerType.SelectiveBanner.Banner057 -> BannerPageUi.SubsPage.Subs057(
            subsBannerUi = subData as SelectiveBannerUi,
            isOnboarding = isOnboarding
        )
    }
}

/**
 * isTrialSelected and isWeeklySelected go unchanged to the selective builder; subsBannerType
 * reaches only the selective builder, never the lifetime one.
 */
internal fun buildBannerSubsUi(
    subsBannerData: DynamicBannerData.SubsBanner,
    subsBannerType: BannerType.SubsBanner,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean
): SubsBannerUi {
    // The default variants set hasWeeklyTrial and hasYearlyTrial to true and use the weekly price
    // as the trial price. RealSelective holds two weekly products: the trial price and trial days
    // come from weeklyInfoTrial, and the plain weekly price comes from weeklyInfo. All of its
    // yearly values come from yearlyInfo.
    return when (subsBannerData) {
        is DynamicBannerData.SubsBanner.DefaultSelective ->
            buildSubsSelectiveBannerUi(
                weeklyPriceTrial = subsBannerData.weeklyPrice.localePrice(),
                weeklyPrice = subsBannerData.weeklyPrice.localePrice(),
                weeklyTrialDays = subsBannerData.weeklyTrialDays,
                yearlyPrice = subsBannerData.yearlyPrice.localePrice(),
                yearlyPriceByWeeks = subsBannerData.yearlyPrice.localeYearlyPriceByWeek(),
                yearlyTrialDays = subsBannerData.yearlyTrialDays,
                hasWeeklyTrial = true,
                hasYearlyTrial = true,
                isTrialSelected = isTrialSelected,
                isWeeklySelected = isWeeklySelected,
                subsBannerType = subsBannerType
            )

        is DynamicBannerData.SubsBanner.DefaultSelectiveWithLifeTime ->
            buildSubsSelectiveBannerWithLifetimeUi(
                weeklyPrice = subsBannerData.weeklyPrice.localePrice(),
                weeklyTrialDays = subsBannerData.weeklyTrialDays,
                lifeTimePrice = subsBannerData.lifetimePrice.localePrice(),
                isTrialAvailable = isTrialSelected,
                isWeeklySelected = isWeeklySelected,
            )

        is DynamicBannerData.SubsBanner.RealSelective ->
            buildSubsSelectiveBannerUi(
                weeklyPriceTrial = subsBannerData.weeklyInfoTrial.productDetails.price.localePrice(),
                weeklyPrice = subsBannerData.weeklyInfo.productDetails.price.localePrice(),
                weeklyTrialDays = subsBannerData.weeklyInfoTrial.productDetails.freeTrailPeriod.days,
                yearlyPrice = subsBannerData.yearlyInfo.productDetails.price.localePrice(),
                yearlyPriceByWeeks = subsBannerData.yearlyInfo.productDetails.price.localeYearlyPriceByWeek(),
                yearlyTrialDays = subsBannerData.yearlyInfo.productDetails.freeTrailPeriod.days,
                hasWeeklyTrial = subsBannerData.hasWeeklyTrial,
                hasYearlyTrial = subsBannerData.hasYearlyTrial,
                isTrialSelected = isTrialSelected,
                isWeeklySelected = isWeeklySelected,
                subsBannerType = subsBannerType
            )

        is DynamicBannerData.SubsBanner.RealSelectiveWithLifeTime -> {
            buildSubsSelectiveBannerWithLifetimeUi(
                weeklyPrice = subsBannerData.weeklyInfo.productDetails.price,
                weeklyTrialDays = subsBannerData.weeklyInfo.productDetails.freeTrailPeriod.days,
                lifeTimePrice = subsBannerData.lifetimeInfo.productDetails.price.localePrice(),
                isTrialAvailable = subsBannerData.hasWeeklyTrial,
                isWeeklySelected = isWeeklySelected,
            )
        }
    }
}
