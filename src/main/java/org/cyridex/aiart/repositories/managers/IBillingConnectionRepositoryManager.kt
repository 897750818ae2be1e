/*
 * Declares the billing contract: a connection is started and its readiness can be queried, and
 * observers for purchases, history, subscriptions and connection events are added and removed in
 * matching pairs. fetchHistory, consumePurchase and destroy return nothing, so callers observe
 * their effects through the registered listeners.
 */
package org.cyridex.aiart.repositories.managers

import billing.BillingClientConnectionListener
import billing.HistoryListener
import billing.PurchaseListener
import billing.SubscriptionListener
import org.cyridex.aiart.models.billing.PurchaseInfo

interface IBillingConnectionRepositoryManager {
    fun startBillingConnection()
    fun billingIsReady(): Boolean
    fun addPurchaseListener(purchaseListener: PurchaseListener)
    fun removePurchaseListener(purchaseListener: PurchaseListener)
    fun addHistoryListener(historyListener: HistoryListener)
    fun removeHistoryListener(historyListener: HistoryListener)
    fun addSubscriptionListener(subscriptionListener: SubscriptionListener)
    fun removeSubscriptionListener(subscriptionListener: SubscriptionListener)
    fun addBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener)
    fun removeBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener)
    /**
     * Returns only a Boolean; purchase details are not part of the result.
     */
    fun purchase(productId: String): Boolean
    fun subscribe(productId: String): Boolean
    fun fetchHistory()
    fun destroy()
    fun consumePurchase(purchaseInfo: PurchaseInfo)
}
