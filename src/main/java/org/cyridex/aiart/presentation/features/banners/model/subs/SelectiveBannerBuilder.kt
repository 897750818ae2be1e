package org.cyridex.aiart.presentation.features.banners.model.subs

import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.presentation.features.banners.R as BannerResources
import org.cyridex.aiart.presentation.features.banners.model.LifetimeUi
import org.cyridex.aiart.presentation.features.banners.model.SelectionUi
import org.cyridex.aiart.presentation.features.banners.model.SelectiveBannerUi
import org.cyridex.aiart.presentation.features.banners.model.SelectiveBannerWithLifetimeUi
import org.cyridex.aiart.presentation.features.banners.model.replaceNBSP
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal fun buildSubsSelectiveBannerUi(
    weeklyPriceTrial: String,
    weeklyPrice: String,
    weeklyTrialDays: Int,
    yearlyPrice: String,
    yearlyPriceByWeeks: String?,
    yearlyTrialDays: Int,
    hasWeeklyTrial: Boolean,
    hasYearlyTrial: Boolean,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean,
    subsBannerType: BannerType.SubsBanner,
): SelectiveBannerUi {

    // The four destructured templates are never read below; each branch builds its selections from
    // explicit resource ids instead.
    val (
        priceInWeekWithTrial,
        priceInWeek,
        priceYearlyPlan,
        priceYearlyPlanInWeek,
    ) = when (subsBannerType) {
        // Both 046 variants share one template set, so onboarding and regular 046 banners show
        // identical price strings.
        BannerType.SelectiveBanner.BannerOnboarding046,
        BannerType.SelectiveBanner.Banner046,
        -> Templates(
            priceInWeekWithTrial = BannerResources.string.banner_046_week_plan_price_in_week_with_trial,
            priceInWeek = BannerResources.string.banner_046_week_plan_price_in_week,
            priceYearlyPlan = BannerResources.string.banner_046_yearly_plan_price,
            priceYearlyPlanInWeek = BannerResources.string.banner_046_yearly_plan_price_in_week,
        )

        BannerType.SelectiveBanner.Banner057 -> {
            Templates(
                priceInWeekWithTrial = BannerResources.string.banner_057_week_plan_price_in_week_with_trial,
                priceInWeek = BannerResources.string.banner_057_week_plan_price_in_week,
                priceYearlyPlan = BannerResources.string.banner_057_yearly_plan_price,
                priceYearlyPlanInWeek = BannerResources.string.banner_057_yearly_plan_price_in_week,
            )
        }
    }

    // A trial counts only when the user picked it and the weekly plan offers one; the yearly trial
    // flag never affects this.
    val hasTrial = isTrialSelected && hasWeeklyTrial

    // The free-trial renewal text needs both a trial and the weekly plan; with the yearly plan
    // selected the yearly text wins even if a trial is on.
    val autoRenewText = if (hasTrial && isWeeklySelected) {
        BannerResources.string.subs_common_autorenews_weekly_free
    } else if (isWeeklySelected) {
        BannerResources.string.subs_common_autorenews_weekly
    } else {
        BannerResources.string.subs_common_autorenews_yearly
    }

    val (weeklySelectionUi, yearlySelectionUi) = when (subsBannerType) {
        BannerType.SelectiveBanner.BannerOnboarding046,
        BannerType.SelectiveBanner.Banner046,
        -> {
            // The trial variant pairs the trial price with a "then price" template, so
            // weeklyPriceTrial and weeklyPrice must both be formatted by the caller.
            val weeklySelectionUi = if (hasTrial) {
                SelectionUi(
                    title = BannerResources.string.subs_common_day_trial_small.toTextUi(),
                    days = weeklyTrialDays,
                    price = weeklyPriceTrial.replaceNBSP(),
                    basePrice = BannerResources.string.subs_common_weekly_plan_then_price,
                )
            } else {
                SelectionUi(
                    title = BannerResources.string.subs_common_weekly_access_small.toTextUi(),
                    days = weeklyTrialDays,
                    price = weeklyPrice.replaceNBSP(),
                    basePrice = BannerResources.string.subs_common_weekly_plan_price,
                )
            }
            // A missing per-week yearly price becomes an empty string rather than null, so the UI
            // shows a blank per-week figure.
            val yearlySelectionUi = SelectionUi(
                title = BannerResources.string.subs_common_yearly_plan_price.toTextUi(),
                days = yearlyTrialDays,
                fullPrice = yearlyPrice.replaceNBSP(),
                price = yearlyPriceByWeeks?.replaceNBSP() ?: "",
                basePrice = BannerResources.string.subs_common_weekly_plan_only_price,
            )
            weeklySelectionUi to yearlySelectionUi
        }

        // Banner 057 uses the banner 046 price templates
        BannerType.SelectiveBanner.Banner057 -> {
            val weeklySelectionUi = if (hasTrial) {
                SelectionUi(
                    title = BannerResources.string.subs_common_day_trial.toTextUi(),
                    days = weeklyTrialDays,
                    price = weeklyPriceTrial.replaceNBSP(),
                    basePrice = BannerResources.string.banner_046_week_plan_price_in_week_with_trial,
                )
            } else {
                SelectionUi(
                    title = BannerResources.string.subs_common_weekly_access.toTextUi(),
                    days = weeklyTrialDays,
                    price = weeklyPrice.replaceNBSP(),
                    basePrice = BannerResources.string.banner_046_week_plan_price_in_week,
                )
            }
            // Unlike the 046 branch, this one also sets fullBasePrice, so the full yearly price
            // gets its own template.
            val yearlySelectionUi = SelectionUi(
                title = BannerResources.string.subs_common_yearly_access.toTextUi(),
                days = yearlyTrialDays,
                fullPrice = yearlyPrice.replaceNBSP(),
                fullBasePrice = BannerResources.string.banner_046_yearly_plan_price,
                price = yearlyPriceByWeeks?.replaceNBSP() ?: "",
                basePrice = BannerResources.string.banner_046_yearly_plan_price_in_week,
            )
            weeklySelectionUi to yearlySelectionUi
        }
    }

    return SelectiveBannerUi(
        hasWeeklyTrial = hasWeeklyTrial,
        hasYearlyTrial = hasYearlyTrial,
        isTrialSelected = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
        weeklySelectionUi = weeklySelectionUi,
        yearlySelectionUi = yearlySelectionUi,
        autoRenewText = autoRenewText,
    )
}

/**
 * Trial availability drives both the title and the price template, and is passed on as
 * hasWeeklyTrial, so they cannot disagree.
 */
internal fun buildSubsSelectiveBannerWithLifetimeUi(
    weeklyPrice: String,
    weeklyTrialDays: Int,
    lifeTimePrice: String,
    isTrialAvailable: Boolean,
    isWeeklySelected: Boolean,
): SelectiveBannerWithLifetimeUi {
    val weeklySelectionUi = SelectionUi(
        title = if (isTrialAvailable) BannerResources.string.subs_001_buy_weekly_trial.toTextUi() else BannerResources.string.subs_001_buy_weekly_access.toTextUi(),
        days = weeklyTrialDays,
        price = weeklyPrice.replaceNBSP(),
        basePrice = if (isTrialAvailable)
            BannerResources.string.subs_001_buy_weekly_trial_price
        else
            BannerResources.string.subs_001_buy_weekly_access_price,
    )

    // The lifetime option has no trial days or per-week split; only its formatted price is shown.
    val lifetimeUi = LifetimeUi(
        title = BannerResources.string.subs_common_lifetime_access.toTextUi(),
        price = lifeTimePrice.replaceNBSP(),
        basePrice = BannerResources.string.subs_001_buy_lifetime_access_price,
    )

    return SelectiveBannerWithLifetimeUi(
        hasWeeklyTrial = isTrialAvailable,
        isWeeklySelected = isWeeklySelected,
        weeklySelectionUi = weeklySelectionUi,
        lifetimeUi = lifetimeUi,
    )
}
