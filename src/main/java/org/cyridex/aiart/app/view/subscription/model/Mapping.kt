/*
 * Converts subscription-screen values into the types the analytics layer records: screen
 * placements into tracker placements, and billing SKU info into purchase event data.
 */
package org.cyridex.aiart.app.view.subscription.model

import org.cyridex.aiart.app.analytics.model.event.PurchaseEventSkuData
import org.cyridex.aiart.app.analytics.trackers.ISubscriptionEventsTracker
import org.cyridex.aiart.app.data.model.billing.SkuInfo
import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionArg

fun DynamicSubscriptionArg.PlacementId.toAnalytic(): ISubscriptionEventsTracker.PlacementId = when (this) {
    DynamicSubscriptionArg.PlacementId.FULL_ONBOARDING -> ISubscriptionEventsTracker.PlacementId.FULL_ONBOARDING
    DynamicSubscriptionArg.PlacementId.WATERMARK_OFF -> ISubscriptionEventsTracker.PlacementId.WATERMARK_OFF
    DynamicSubscriptionArg.PlacementId.PRO_TAP -> ISubscriptionEventsTracker.PlacementId.PRO_TAP
    // Both creation-limit placements are reported as CREATION_LIMITS, so analytics cannot tell the
    // generate-again button apart from the other creation-limit entry.
    DynamicSubscriptionArg.PlacementId.CREATION_LIMITS,
    DynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN,
    -> ISubscriptionEventsTracker.PlacementId.CREATION_LIMITS
    DynamicSubscriptionArg.PlacementId.REMOVE_ADS -> ISubscriptionEventsTracker.PlacementId.REMOVE_ADS
    DynamicSubscriptionArg.PlacementId.NO_REWARDED -> ISubscriptionEventsTracker.PlacementId.NO_REWARDED
}

/**
 * Copies sku and type, and takes the currency code and priceAmount from skuDetails; priceAmount
 * goes into the priceAmountMicros field unchanged.
 */
fun SkuInfo.toPurchaseEventAnalytic(): PurchaseEventSkuData =
    PurchaseEventSkuData(
        sku = sku,
        type = type,
        priceCurrencyCode = skuDetails.priceCurrencyCode,
        priceAmountMicros = skuDetails.priceAmount,
    )
