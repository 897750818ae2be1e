/*
 * Fans billing events out to listeners grouped by kind. Callers add and remove themselves per
 * kind, and each callback goes to every listener of that kind. The four sets are copy-on-write, so
 * each delivery iterates a snapshot taken when it starts. destroy empties them all, after which
 * events reach nobody until listeners are added again.
 */
package billingimpl

import billing.BillingClientConnectionListener
import billing.BillingListener
import billing.HistoryListener
import billing.HistoryRecordData
import billing.ProductData
import billing.PurchaseData
import billing.PurchaseListener
import billing.SubscriptionListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Hands each event of the billing service to every listener registered for its kind. Listeners
 * may be added and removed from any thread while events are delivered.
 */
class BillingEventListeners : BillingListener {

    /**
     * A set ignores a second add of an equal listener, so each registered listener gets an event
     * once. A listener removed during a delivery still gets the event in progress, because the
     * loop works on a snapshot.
     */
    private val connectionListeners = CopyOnWriteArraySet<BillingClientConnectionListener>()
    private val subscriptionListeners = CopyOnWriteArraySet<SubscriptionListener>()
    private val purchaseListeners = CopyOnWriteArraySet<PurchaseListener>()
    private val historyListeners = CopyOnWriteArraySet<HistoryListener>()

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        // A listener added while an event is being delivered does not see that event.
        connectionListeners.add(listener)
    }

    fun removeBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.remove(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionListener) {
        subscriptionListeners.add(listener)
    }

    fun removeSubscriptionListener(listener: SubscriptionListener) {
        subscriptionListeners.remove(listener)
    }

    fun addPurchaseListener(listener: PurchaseListener) {
        purchaseListeners.add(listener)
    }

    fun removePurchaseListener(listener: PurchaseListener) {
        purchaseListeners.remove(listener)
    }

    fun addHistoryListener(listener: HistoryListener) {
        historyListeners.add(listener)
    }

    fun removeHistoryListener(listener: HistoryListener) {
        historyListeners.remove(listener)
    }

    fun destroy() {
        connectionListeners.clear()
        subscriptionListeners.clear()
        purchaseListeners.clear()
        historyListeners.clear()
    }

    override fun onConnected(status: Boolean) {
        // An exception thrown by one listener ends the loop, so the listeners after it miss that
        // event.
        connectionListeners.forEach { it.onConnected(status) }
    }

    override fun onSomeError(throwable: Throwable) {
        connectionListeners.forEach { it.onSomeError(throwable) }
    }

    override fun onPricesUpdated(mapInfo: Map<String, ProductData>) {
        // Every listener receives the same map instance.
        subscriptionListeners.forEach { it.onPricesUpdated(mapInfo) }
    }

    override fun onSubscriptionPurchased(purchaseInfo: PurchaseData) {
        subscriptionListeners.forEach { it.onSubscriptionPurchased(purchaseInfo) }
    }

    override fun onSubscriptionRestored(purchaseInfo: PurchaseData) {
        subscriptionListeners.forEach { it.onSubscriptionRestored(purchaseInfo) }
    }

    override fun onSubscriptionNotExist() {
        subscriptionListeners.forEach { it.onSubscriptionNotExist() }
    }

    override fun onPurchaseSuccess(purchaseInfoData: PurchaseData) {
        purchaseListeners.forEach { it.onPurchaseSuccess(purchaseInfoData) }
    }

    override fun onConsumeSuccess(purchaseInfoData: PurchaseData) {
        purchaseListeners.forEach { it.onConsumeSuccess(purchaseInfoData) }
    }

    override fun onHistoryRestored(historyRecords: List<HistoryRecordData>) {
        historyListeners.forEach { it.onHistoryRestored(historyRecords) }
    }
}
