/*
 * Declares how Play Billing purchases, given SKU details keyed by string, or one value of type F
 * become the SDK's Purchase entity.
 */
package com.qonversion.android.sdk.converter

import com.android.billingclient.api.SkuDetails
import com.qonversion.android.sdk.entity.Purchase
import com.android.billingclient.api.Purchase as BillingPurchase

interface PurchaseConverter<F> {
    fun convertPurchases(skuDetails: Map<String, SkuDetails>, purchases: List<BillingPurchase>): List<Purchase>
    fun convertPurchase(purchaseInfo: F): Purchase?
}
