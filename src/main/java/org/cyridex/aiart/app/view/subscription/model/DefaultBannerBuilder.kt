/*
 * Builds the view model for the single-plan default subscription banner from a banner variant, a
 * price string and the trial toggle state. The trial flag picks the price template, description
 * template and toggle label, while the price and trial period pass through, the price only via
 * replaceNBSP.
 */
package org.cyridex.aiart.app.view.subscription.model

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.view.util.TextUi
import org.cyridex.aiart.app.view.util.toTextUi

internal fun buildSubscriptionDefaultBannerUi(
    subsBanner: Subscription.DefaultBanner,
    price: String,
    isTrialSelected: Boolean,
    trialPeriod: Int,
): DefaultBannerUi {
    return DefaultBannerUi(
        price = price.replaceNBSP().toTextUi(),
        priceTemplate =
            if (isTrialSelected) subsBanner.getPriceTemplateWithTrial()
            else subsBanner.getPriceTemplateRegularPrice(),
        priceDescTemplate =
            if (isTrialSelected) subsBanner.getPriceDescTemplateWithTrial()
            else subsBanner.getPriceDescTemplateRegularPrice(),
        trialPeriod = trialPeriod,
        trialToggleName =
            if (isTrialSelected)
                R.string.onboarding_step_subs_trial_enabled.toTextUi()
            else
                R.string.onboarding_step_subs_enable_trial.toTextUi(),
        trialToggleValue = isTrialSelected,
    )
}

/**
 * Each helper is a when expression with one branch, Sub004, so a new banner variant needs a branch
 * in all four.
 */
private fun Subscription.DefaultBanner.getPriceTemplateRegularPrice(): TextUi =
    when (this) {
        Subscription.DefaultBanner.Sub004 -> {
            R.string.onboarding_subs_004_regular_price.toTextUi()
        }
    }

private fun Subscription.DefaultBanner.getPriceTemplateWithTrial(): TextUi =
    when (this) {
        Subscription.DefaultBanner.Sub004 -> {
            R.string.onboarding_subs_004_price_with_trial.toTextUi()
        }
    }

private fun Subscription.DefaultBanner.getPriceDescTemplateRegularPrice(): TextUi =
    when (this) {
        Subscription.DefaultBanner.Sub004 -> {
            R.string.onboarding_subs_004_regular_price_desc.toTextUi()
        }
    }

private fun Subscription.DefaultBanner.getPriceDescTemplateWithTrial(): TextUi =
    when (this) {
        Subscription.DefaultBanner.Sub004 -> {
            R.string.onboarding_subs_004_price_desc_with_trial.toTextUi()
        }
    }
