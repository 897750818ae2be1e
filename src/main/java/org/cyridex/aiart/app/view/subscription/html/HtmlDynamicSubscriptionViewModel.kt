package org.cyridex.aiart.app.view.subscription.html

import org.cyridex.aiart.app.view.subscription.DynamicSubscriptionArg

/**
 * One-to-one mapping onto the native placement ids; the when is exhaustive, so adding an HTML
 * placement fails to compile until it gets a native counterpart.
 */
private fun HtmlDynamicSubscriptionArg.PlacementId.toNativeDynamicSubscriptionPlacementId(): DynamicSubscriptionArg.PlacementId =
    when (this) {
        HtmlDynamicSubscriptionArg.PlacementId.FULL_ONBOARDING -> DynamicSubscriptionArg.PlacementId.FULL_ONBOARDING
        HtmlDynamicSubscriptionArg.PlacementId.WATERMARK_OFF -> DynamicSubscriptionArg.PlacementId.WATERMARK_OFF
        HtmlDynamicSubscriptionArg.PlacementId.PRO_TAP -> DynamicSubscriptionArg.PlacementId.PRO_TAP
        HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS -> DynamicSubscriptionArg.PlacementId.CREATION_LIMITS
        HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN -> DynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN
        HtmlDynamicSubscriptionArg.PlacementId.REMOVE_ADS -> DynamicSubscriptionArg.PlacementId.REMOVE_ADS
        HtmlDynamicSubscriptionArg.PlacementId.NO_REWARDED -> DynamicSubscriptionArg.PlacementId.NO_REWARDED
    }
