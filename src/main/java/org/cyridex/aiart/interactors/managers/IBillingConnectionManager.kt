/*
 * Contract for a billing connection with a start and destroy lifecycle, a readiness check, and
 * purchase, subscription and consumption calls. It has four listener kinds (history, subscription,
 * purchase and client connection), and each kind has a matching add and remove method. purchase
 * and subscribe take only a product id and return a Boolean. fetchHistory takes no arguments and
 * returns nothing, so within this interface its outcome can only surface through the registered
 * listeners.
 */
package org.cyridex.aiart.interactors.managers

import billing.BillingClientConnectionListener
import billing.HistoryListener
import billing.PurchaseListener
import billing.SubscriptionListener
import org.cyridex.aiart.models.billing.PurchaseInfo

interface IBillingConnectionManager {
    fun startBillingConnection()
    fun destroy()
    fun addHistoryListener(historyListener: HistoryListener)
    fun removeHistoryListener(historyListener: HistoryListener)
    fun addSubscriptionListener(subscriptionListener: SubscriptionListener)
    fun removeSubscriptionListener(subscriptionListener: SubscriptionListener)
    fun fetchHistory()
    fun addPurchaseListener(purchaseListener: PurchaseListener)
    fun removePurchaseListener(purchaseListener: PurchaseListener)
    fun addBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener)
    fun removeBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener)
    fun billingIsReady(): Boolean
    fun consumePurchase(purchaseInfo: PurchaseInfo)
    fun purchase(productId: String): Boolean
    fun subscribe(productId: String): Boolean
}
