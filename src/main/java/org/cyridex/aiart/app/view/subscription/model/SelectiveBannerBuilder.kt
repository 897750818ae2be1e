/*
 * Builds the two-option subscription banners: weekly versus lifetime, and weekly versus yearly.
 * Each builder passes prices through replaceNBSP and uses one trial flag to choose titles,
 * description resources and, for the yearly option, where the price appears. Description fields
 * receive raw string resource ids, while titles are converted with toTextUi.
 */
package org.cyridex.aiart.app.view.subscription.model

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.app.view.util.toTextUi

internal fun buildSelectiveBannerWithLifetimeUi(
    weeklyPrice: String,
    weeklyTrialDays: Int,
    lifeTimePrice: String,
    isTrialAvailable: Boolean,
    isWeeklySelected: Boolean
): SelectiveBannerWithLifetimeUi {
    return SelectiveBannerWithLifetimeUi(
        isTrialAvailable = isTrialAvailable,
        isWeeklySelected = isWeeklySelected,
        weeklyUi = SelectionUi(
            offerTitle = if (isTrialAvailable)
                R.string.subs_001_buy_weekly_trial.toTextUi()
            else
                R.string.subs_001_buy_weekly_access.toTextUi(),
            trialDays = weeklyTrialDays,
            thenPrice = weeklyPrice.replaceNBSP(),
            thenPriceDesc = if (isTrialAvailable)
                R.string.subs_001_buy_weekly_trial_price
            else
                R.string.subs_001_buy_weekly_access_price
        ),
        lifetimeUi = LifetimeUi(
            offerTitle = R.string.subs_001_buy_lifetime_access.toTextUi(),
            price = lifeTimePrice.replaceNBSP(),
            thenPriceDesc = R.string.subs_001_buy_lifetime_access_price
        )
    )
}

internal fun buildSubscriptionSelectiveBannerUi(
    weeklyPrice: String,
    weeklyTrialDays: Int,
    yearlyPrice: String,
    yearlyPriceByWeeks: String?,
    yearlyTrialDays: Int,
    isTrialSelected: Boolean,
    isWeeklySelected: Boolean,
): SelectiveBannerUi {
    return SelectiveBannerUi(
        isTrialAvailable = isTrialSelected,
        isWeeklySelected = isWeeklySelected,
        weeklyUi = SelectionUi(
            offerTitle = if (isTrialSelected)
                R.string.onboarding_subs_day_trial.toTextUi()
            else
                R.string.onboarding_subs_weekly_plan.toTextUi(),
            trialDays = weeklyTrialDays,
            thenPrice = weeklyPrice.replaceNBSP(),
            thenPriceDesc =
            if (isTrialSelected)
                R.string.onboarding_subs_weekly_plan_then_price
            else
                R.string.onboarding_subs_weekly_plan_price
        ),
        yearlyUi = SelectionUi(
            offerTitle = if (isTrialSelected)
                R.string.onboarding_subs_day_trial.toTextUi()
            else
                R.string.onboarding_subs_yearly_plan.toTextUi(),
            trialDays = yearlyTrialDays,
            price =
            if (isTrialSelected) "" else
                yearlyPrice.replaceNBSP(),
            offerPriceDesc =
            if (isTrialSelected) R.string.empty_str else
                R.string.onboarding_subs_yearly_plan_price_bold,
            thenPrice =
            if (isTrialSelected) yearlyPrice.replaceNBSP() else
                (yearlyPriceByWeeks?.replaceNBSP()
                    ?: ""),
            thenPriceDesc =
            if (isTrialSelected)
                R.string.onboarding_subs_yearly_plan_then_price
            else
                R.string.onboarding_subs_weekly_plan_price
        )
    )
}
