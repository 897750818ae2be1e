/*
 * Adapts the billing library's service and listener holder to the app's billing manager interface.
 * Connection, purchase, subscription and history calls go straight to the service. Listener
 * registration goes to the shared listener holder, so the results of a call reach only the
 * listeners added before it. Purchase models from the app are converted into library data objects
 * before they are consumed, and destroy tears down both collaborators.
 */
package org.cyridex.aiart.app.managers

import billing.BillingClientConnectionListener
import billing.BillingListener
import billing.BillingService
import billing.HistoryListener
import billing.ProductData
import billing.ProductDetails
import billing.PurchaseData
import billing.PurchaseListener
import billing.SubscriptionListener
import billingimpl.BillingEventListeners
import billingimpl.BillingServiceImpl
import org.cyridex.aiart.interactors.managers.IBillingConnectionManager
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo

class BillingConnectionManager(
    private val billingService: BillingService,
    private val billingListener: BillingListener,
) : IBillingConnectionManager {

    /**
     * Set once at construction, before any caller can start the connection.
     */
    init {
        billingService.setUseErrorEvents(false)
    }

    override fun billingIsReady(): Boolean {
        return billingService.billingIsReady()
    }

    override fun startBillingConnection() {
        billingService.startBillingConnection()
    }

    /**
     * Returns the service's result unchanged; the service decides what the Boolean means.
     */
    override fun subscribe(productId: String): Boolean {
        return billingService.subscribe(productId)
    }

    override fun purchase(productId: String): Boolean {
        return billingService.purchase(productId)
    }

    /**
     * Converts the app model to PurchaseData first, because the service's consumePurchase takes
     * PurchaseData.
     */
    override fun consumePurchase(purchaseInfo: PurchaseInfo) {
        billingService.consumePurchase(toData(purchaseInfo))
    }

    override fun fetchHistory() {
        billingService.fetchHistory()
    }

    /**
     * Every listener method needs billingListener to be a BillingEventListeners instance at
     * runtime; with any other BillingListener the cast throws ClassCastException.
     */
    override fun addBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener) {
        (billingListener as BillingEventListeners).addBillingClientConnectionListener(billingClientConnectionListener)
    }

    override fun removeBillingClientConnectionListener(billingClientConnectionListener: BillingClientConnectionListener) {
        (billingListener as BillingEventListeners).removeBillingClientConnectionListener(billingClientConnectionListener)
    }

    override fun addSubscriptionListener(subscriptionListener: SubscriptionListener) {
        (billingListener as BillingEventListeners).addSubscriptionListener(subscriptionListener)
    }

    override fun removeSubscriptionListener(subscriptionListener: SubscriptionListener) {
        (billingListener as BillingEventListeners).removeSubscriptionListener(subscriptionListener)
    }

    override fun addPurchaseListener(purchaseListener: PurchaseListener) {
        (billingListener as BillingEventListeners).addPurchaseListener(purchaseListener)
    }

    override fun removePurchaseListener(purchaseListener: PurchaseListener) {
        (billingListener as BillingEventListeners).removePurchaseListener(purchaseListener)
    }

    override fun addHistoryListener(historyListener: HistoryListener) {
        (billingListener as BillingEventListeners).addHistoryListener(historyListener)
    }

    override fun removeHistoryListener(historyListener: HistoryListener) {
        (billingListener as BillingEventListeners).removeHistoryListener(historyListener)
    }

    /**
     * Destroys the listener holder before the service; the service must be a BillingServiceImpl,
     * or the cast throws.
     */
    override fun destroy() {
        (billingListener as BillingEventListeners).destroy()
        (billingService as BillingServiceImpl).destroy()
    }

    /**
     * Copies each purchase field one to one by name; the nested product is converted by the
     * ProductInfo overload below.
     */
    private fun toData(purchaseInfo: PurchaseInfo) = PurchaseData(
        productInfo = toData(purchaseInfo.productInfo),
        purchaseState = purchaseInfo.purchaseState,
        developerPayload = purchaseInfo.developerPayload,
        isAcknowledged = purchaseInfo.isAcknowledged,
        isAutoRenewing = purchaseInfo.isAutoRenewing,
        orderId = purchaseInfo.orderId,
        originalJson = purchaseInfo.originalJson,
        packageName = purchaseInfo.packageName,
        purchaseTime = purchaseInfo.purchaseTime,
        purchaseToken = purchaseInfo.purchaseToken,
        signature = purchaseInfo.signature,
        productId = purchaseInfo.productId,
        isConsumed = purchaseInfo.isConsumed,
    )

    /**
     * Rebuilds the nested ProductDetails field by field, so the library receives its own type and
     * not the app model.
     */
    private fun toData(productInfo: ProductInfo) = ProductData(
        productId = productInfo.productId,
        type = productInfo.type,
        productDetails = ProductDetails(
            title = productInfo.productDetails.title,
            description = productInfo.productDetails.description,
            freeTrailPeriod = productInfo.productDetails.freeTrailPeriod,
            price = productInfo.productDetails.price,
            priceAmount = productInfo.productDetails.priceAmount,
            priceCurrencyCode = productInfo.productDetails.priceCurrencyCode,
            subscriptionPeriod = productInfo.productDetails.subscriptionPeriod,
        ),
    )
}
