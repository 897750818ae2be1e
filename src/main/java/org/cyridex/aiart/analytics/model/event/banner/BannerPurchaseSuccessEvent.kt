/*
 * Fixes the event name to "event_purchase_success" and passes every other argument unchanged to
 * BaseBannerPurchaseCompletedEvent, which fills the params and chooses the trackers.
 */
package org.cyridex.aiart.analytics.model.event.banner

class BannerPurchaseSuccessEvent(
    bannerId: String?,
    placementId: String,
    infoData: PurchaseEventInfoData,
    trialUsed: Boolean,
    bannerType: String,
) : BaseBannerPurchaseCompletedEvent(
    name = "event_purchase_success",
    bannerId = bannerId,
    placementId = placementId,
    infoData = infoData,
    trialUsed = trialUsed,
    bannerType = bannerType,
)
