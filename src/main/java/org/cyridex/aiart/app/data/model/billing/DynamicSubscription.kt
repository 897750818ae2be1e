/*
 * Models subscription screen data as sealed types: banner variants hold either ready price strings
 * with trial-day counts or SkuInfo objects, and are grouped by marker interfaces into one plan,
 * weekly plus yearly, or weekly plus lifetime. Offer variants pair a main price with an offer
 * price. Being sealed, these types let callers use an exhaustive when.
 */
package org.cyridex.aiart.app.data.model.billing

sealed class DynamicSubscription {

    sealed class Banner : DynamicSubscription() {
        /**
         * These marker interfaces have no members; they only let callers branch on which plan
         * combination a banner shows.
         */
        sealed interface SingleSubscription
        sealed interface SelectiveSubscription
        sealed interface SelectiveSubscriptionWithLifetime

        class Default(
            val price: String,
            val trialDays: Int,
        ) : Banner(), SingleSubscription

        class Real(val skuInfo: SkuInfo) : Banner(), SingleSubscription

        class DefaultSelective(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String,
            val yearlyTrialDays: Int,
        ) : Banner(), SelectiveSubscription

        class RealSelective(
            val weeklySkuInfo: SkuInfo,
            val yearlySkuInfo: SkuInfo,
        ) : Banner(), SelectiveSubscription

        /**
         * The lifetime plan has no trial-day field, unlike the weekly plan.
         */
        class DefaultSelectiveWithLifeTime(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val lifetimePrice: String,
        ) : Banner(), SelectiveSubscriptionWithLifetime

        class RealSelectiveWithLifeTime(
            val weeklySkuInfo: SkuInfo,
            val lifetimeSkuInfo: SkuInfo,
        ) : Banner(), SelectiveSubscriptionWithLifetime
    }

    sealed class Offer : DynamicSubscription() {
        /**
         * Offer variants carry no trial days, only the two prices.
         */
        class Default(
            val mainPrice: String,
            val offerPrice: String,
        ) : Offer()

        class Real(
            val mainSkuData: SkuInfo,
            val offerSkuData: SkuInfo,
        ) : Offer()
    }
}
