/*
 * onSubscriptionNotExist fires when the owned-subscriptions query finds no valid purchased
 * subscription.
 */
package billing

interface SubscriptionListener {
    fun onPricesUpdated(mapInfo: Map<String, ProductData>)
    fun onSubscriptionPurchased(purchaseInfo: PurchaseData)
    fun onSubscriptionRestored(purchaseInfo: PurchaseData)
    fun onSubscriptionNotExist()
}
