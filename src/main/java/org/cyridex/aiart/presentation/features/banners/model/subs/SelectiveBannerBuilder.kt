/*
 * Turns already formatted price strings and selection flags into UI models for subscription choice
 * banners. buildSubsSelectiveBannerUi first works out whether a weekly trial is in effect and
 * picks the auto-renew notice from that and the selected plan. It then builds a weekly and a
 * yearly SelectionUi whose message and template resources depend on the banner type.
 * buildSubsSelectiveBannerWithLifetimeUi pairs a weekly option with a lifetime option. Every price
 * string goes through replaceNBSP before it is stored, and the functions keep no state, so they
 * can be called in any order.
 */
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

    // Maps the banner type to its four price template resource ids through Templates. Because when
    // is used here as an expression over a SubsBanner, it must cover every subtype, so a new
    // banner type needs a branch here and in the selection when below.
    val (
        priceInWeekWithTrial,
        priceInWeek,
        priceYearlyPlan,
        priceYearlyPlanInWeek,
    ) = when (subsBannerType) {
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

    // A trial counts only if the user chose it and the weekly plan offers one; hasYearlyTrial
    // plays no part here. For example, isTrialSelected true with hasWeeklyTrial false gives false,
    // so the weekly option shows the plain weekly price.
    val hasTrial = isTrialSelected && hasWeeklyTrial

    // The free-trial weekly text is checked before plain weekly. With isWeeklySelected false the
    // yearly text is chosen whatever the trial flags are; with weekly selected but hasTrial false
    // the plain weekly text is used.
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
            // With a trial the weekly option shows the trial price under a then-price template,
            // otherwise the regular weekly price; trialDays comes from weeklyTrialDays in both
            // branches.
            val weeklySelectionUi = if (hasTrial) {
                SelectionUi(
                    mainMessage = BannerResources.string.subs_common_day_trial_small.toTextUi(),
                    trialDays = weeklyTrialDays,
                    price = weeklyPriceTrial.replaceNBSP(),
                    priceTemplate = BannerResources.string.subs_common_weekly_plan_then_price,
                )
            } else {
                SelectionUi(
                    mainMessage = BannerResources.string.subs_common_weekly_access_small.toTextUi(),
                    trialDays = weeklyTrialDays,
                    price = weeklyPrice.replaceNBSP(),
                    priceTemplate = BannerResources.string.subs_common_weekly_plan_price,
                )
            }
            // subPrice holds the full yearly price and price the per-week figure; a null
            // yearlyPriceByWeeks becomes an empty string rather than null.
            val yearlySelectionUi = SelectionUi(
                mainMessage = BannerResources.string.subs_common_yearly_plan_price.toTextUi(),
                trialDays = yearlyTrialDays,
                subPrice = yearlyPrice.replaceNBSP(),
                price = yearlyPriceByWeeks?.replaceNBSP() ?: "",
                priceTemplate = BannerResources.string.subs_common_weekly_plan_only_price,
            )
            weeklySelectionUi to yearlySelectionUi
        }

        // Banner 057 uses the banner 046 price templates
        BannerType.SelectiveBanner.Banner057 -> {
            // Same trial choice as the 046 branch, but with the non-small message resources and
            // per-week price templates.
            val weeklySelectionUi = if (hasTrial) {
                SelectionUi(
                    mainMessage = BannerResources.string.subs_common_day_trial.toTextUi(),
                    trialDays = weeklyTrialDays,
                    price = weeklyPriceTrial.replaceNBSP(),
                    priceTemplate = BannerResources.string.banner_046_week_plan_price_in_week_with_trial,
                )
            } else {
                SelectionUi(
                    mainMessage = BannerResources.string.subs_common_weekly_access.toTextUi(),
                    trialDays = weeklyTrialDays,
                    price = weeklyPrice.replaceNBSP(),
                    priceTemplate = BannerResources.string.banner_046_week_plan_price_in_week,
                )
            }
            // Unlike the 046 branch, this one also sets subPriceTemplate, giving the full yearly
            // price its own template.
            val yearlySelectionUi = SelectionUi(
                mainMessage = BannerResources.string.subs_common_yearly_access.toTextUi(),
                trialDays = yearlyTrialDays,
                subPrice = yearlyPrice.replaceNBSP(),
                subPriceTemplate = BannerResources.string.banner_046_yearly_plan_price,
                price = yearlyPriceByWeeks?.replaceNBSP() ?: "",
                priceTemplate = BannerResources.string.banner_046_yearly_plan_price_in_week,
            )
            weeklySelectionUi to yearlySelectionUi
        }
    }

    // The input flags pass through unchanged beside the derived selections; autoRenews carries a
    // string resource id, not resolved text.
    return SelectiveBannerUi(
        hasWeeklyTrial = hasWeeklyTrial,
        hasYearlyTrial = hasYearlyTrial,
        isTrialSelected = isTrialSelected,
        isWeeklySubsSelected = isWeeklySelected,
        weeklySelection = weeklySelectionUi,
        yearlySelection = yearlySelectionUi,
        autoRenews = autoRenewText,
    )
}

/**
 * isTrialAvailable alone picks both the weekly message and its price template, while the lifetime
 * option is fixed apart from its price.
 */
internal fun buildSubsSelectiveBannerWithLifetimeUi(
    weeklyPrice: String,
    weeklyTrialDays: Int,
    lifeTimePrice: String,
    isTrialAvailable: Boolean,
    isWeeklySelected: Boolean,
): SelectiveBannerWithLifetimeUi {
    val weeklySelectionUi = SelectionUi(
        mainMessage = if (isTrialAvailable) BannerResources.string.subs_001_buy_weekly_trial.toTextUi() else BannerResources.string.subs_001_buy_weekly_access.toTextUi(),
        trialDays = weeklyTrialDays,
        price = weeklyPrice.replaceNBSP(),
        priceTemplate = if (isTrialAvailable)
            BannerResources.string.subs_001_buy_weekly_trial_price
        else
            BannerResources.string.subs_001_buy_weekly_access_price,
    )

    val lifetimeUi = LifetimeUi(
        mainMessage = BannerResources.string.subs_common_lifetime_access.toTextUi(),
        lifetimePrice = lifeTimePrice.replaceNBSP(),
        lifetimePriceTemplate = BannerResources.string.subs_001_buy_lifetime_access_price,
    )

    return SelectiveBannerWithLifetimeUi(
        isTrialAvailable = isTrialAvailable,
        isWeeklySubsSelected = isWeeklySelected,
        weeklySelection = weeklySelectionUi,
        lifetimeSelection = lifetimeUi,
    )
}
