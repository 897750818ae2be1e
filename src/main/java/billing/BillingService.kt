/*
 * Call startBillingConnection first. In BillingServiceImpl, subscribe and purchase return false
 * until the client is ready, product details have loaded and an activity has resumed.
 */
package billing

/**
 * Store connection of the billing library: connects, starts purchase flows, consumes purchases
 * and fetches the history. Results arrive through the BillingListener it was built with.
 */
interface BillingService {
    fun setUseErrorEvents(useErrorEvents: Boolean)
    fun billingIsReady(): Boolean
    fun startBillingConnection()
    fun subscribe(productId: String): Boolean
    fun purchase(productId: String): Boolean
    fun consumePurchase(purchaseData: PurchaseData)
    fun fetchHistory()
}
