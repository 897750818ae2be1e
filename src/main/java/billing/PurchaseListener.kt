/*
 * onConsumeSuccess gets the consumed purchase with isConsumed set to true.
 */
package billing

/**
 * One-time products: a purchase (new or owned) and a finished consumption.
 */
interface PurchaseListener {
    fun onPurchaseSuccess(purchaseInfoData: PurchaseData)
    fun onConsumeSuccess(purchaseInfoData: PurchaseData)
}
