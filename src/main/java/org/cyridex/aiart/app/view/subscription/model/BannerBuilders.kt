/*
 * Turns billing banner models into UI data and pages. buildBannerUi picks a builder from the
 * dynamic banner subtype. Default and Selective kinds take configured prices and trial days, while
 * Real kinds read them from the store SKU details. buildSubsBannerPage then wraps that UI data in
 * the page type for the chosen Subscription banner.
 */
package org.cyridex.aiart.app.view.subscription.model

import org.cyridex.aiart.app.data.model.billing.DynamicSubscription
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.view.subscription.yearlyPriceByWeek
import org.cyridex.aiart.app.view.util.ImageUi

/**
 * Precondition: for Default and Real banners, subsBanner must be a Subscription.DefaultBanner or
 * the cast throws; the other kinds ignore subsBanner. Selective kinds also derive a per-week
 * figure from the yearly price, and lifetime kinds pass isTrialSelected on as isTrialAvailable.
 */
internal fun buildBannerUi(
    subsBanner: Subscription.Banner,
    dynamicSubsBanner: DynamicSubscription.Banner,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean,
): BannerUi = when (dynamicSubsBanner) {
    is DynamicSubscription.Banner.Default -> buildSubscriptionDefaultBannerUi(
        subsBanner = subsBanner as Subscription.DefaultBanner,
        price = dynamicSubsBanner.price,
        isTrialSelected = isTrialSelected,
        trialPeriod = dynamicSubsBanner.trialDays,
    )

    is DynamicSubscription.Banner.DefaultSelective -> buildSubscriptionSelectiveBannerUi(
        weeklyPrice = dynamicSubsBanner.weeklyPrice,
        weeklyTrialDays = dynamicSubsBanner.weeklyTrialDays,

        yearlyPrice = dynamicSubsBanner.yearlyPrice,
        yearlyPriceByWeeks = yearlyPriceByWeek(dynamicSubsBanner.yearlyPrice),
        yearlyTrialDays = dynamicSubsBanner.yearlyTrialDays,

        isTrialSelected = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
    )

    is DynamicSubscription.Banner.DefaultSelectiveWithLifeTime -> buildSelectiveBannerWithLifetimeUi(
        weeklyPrice = dynamicSubsBanner.weeklyPrice,
        weeklyTrialDays = dynamicSubsBanner.weeklyTrialDays,

        lifeTimePrice = dynamicSubsBanner.lifetimePrice,

        isTrialAvailable = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
    )

    is DynamicSubscription.Banner.Real -> buildSubscriptionDefaultBannerUi(
        subsBanner = subsBanner as Subscription.DefaultBanner,
        price = dynamicSubsBanner.skuInfo.skuDetails.price,
        isTrialSelected = isTrialSelected,
        trialPeriod = dynamicSubsBanner.skuInfo.skuDetails.freeTrailPeriod.days,
    )

    is DynamicSubscription.Banner.RealSelective -> buildSubscriptionSelectiveBannerUi(
        weeklyPrice = dynamicSubsBanner.weeklySkuInfo.skuDetails.price,
        weeklyTrialDays = dynamicSubsBanner.weeklySkuInfo.skuDetails.freeTrailPeriod.days,

        yearlyPrice = dynamicSubsBanner.yearlySkuInfo.skuDetails.price,
        yearlyPriceByWeeks = yearlyPriceByWeek(dynamicSubsBanner.yearlySkuInfo.skuDetails.price),
        yearlyTrialDays = dynamicSubsBanner.yearlySkuInfo.skuDetails.freeTrailPeriod.days,

        isTrialSelected = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
    )

    is DynamicSubscription.Banner.RealSelectiveWithLifeTime -> buildSelectiveBannerWithLifetimeUi(
        weeklyPrice = dynamicSubsBanner.weeklySkuInfo.skuDetails.price,
        weeklyTrialDays = dynamicSubsBanner.weeklySkuInfo.skuDetails.freeTrailPeriod.days,

        lifeTimePrice = dynamicSubsBanner.lifetimeSkuInfo.skuDetails.price,

        isTrialAvailable = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
    )
}

/**
 * subData must match the page's banner kind: Sub004 needs DefaultBannerUi, Sub009 needs
 * SelectiveBannerUi and Sub001 needs SelectiveBannerWithLifetimeUi. A mismatch throws
 * ClassCastException.
 */
internal fun buildSubsBannerPage(
    sub: Subscription.Banner,
    subData: BannerUi,
): SubsPageUi = when (sub) {
    // Sub004 is always built without an image.
    Subscription.DefaultBanner.Sub004 -> SubsPageUi.BannerPage.Subs004(
        banner = subData as DefaultBannerUi,
        image = ImageUi.NoImage,
    )

    Subscription.SelectiveBanner.Sub009 -> SubsPageUi.BannerPage.Subs009(
        banner = subData as SelectiveBannerUi,
    )

    Subscription.SelectiveBannerWithLifetime.Sub001 -> SubsPageUi.BannerPage.Subs001(
        banner = subData as SelectiveBannerWithLifetimeUi,
    )
}
