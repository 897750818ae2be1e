/*
 * Purchase-success event: fixes the name "event_purchase_success" and passes everything else to
 * the shared base.
 */
package org.cyridex.aiart.app.analytics.model.event

class SubsPurchaseCompletedEvent(
    bannerId: String?,
    placementId: String,
    skuData: PurchaseEventSkuData,
    trialUsed: Boolean,
) : BaseSubsPurchaseCompletedEvent("event_purchase_success", bannerId, placementId, skuData, trialUsed)
