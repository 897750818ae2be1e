/*
 * Connects the Play Billing client and turns its results into BillingListener calls. A successful
 * setup starts a chain: subscription details, then one-time product details, then one
 * onPricesUpdated with both, then two queries of owned purchases. Purchases from a flow and from
 * those queries all pass through handlePurchase, which keeps only purchased ones with a valid
 * signature, acknowledges them when needed and reports one PurchaseData per product. Errors become
 * IllegalStateExceptions sent to onSomeError, unless error events are turned off.
 */
package billingimpl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Base64
import billing.BillingKeysProvider
import billing.BillingListener
import billing.BillingService
import billing.HistoryRecordData
import billing.ProductData
import billing.ProductDetails
import billing.PurchaseData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.Period
import java.util.concurrent.ConcurrentHashMap
import com.android.billingclient.api.ProductDetails as StoreProductDetails

/**
 * BillingService over the Play Billing client. Purchase flows are started on the activity that was
 * resumed last, so the service must be created before the screen that buys. A purchase whose
 * signature does not match the store key from the keys provider is not reported.
 */
class BillingServiceImpl(
    context: Context,
    private val keysProvider: BillingKeysProvider,
    private val billingListener: BillingListener,
) : BillingService, BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * The application, not the given context, is kept, so no activity is held. The cast requires
     * the context's application context to be an Application, which registering lifecycle
     * callbacks needs.
     */
    private val application = context.applicationContext as Application

    /**
     * Purchase flow results come back through this object's onPurchasesUpdated. With pending
     * one-time purchases enabled, a pending purchase arrives there too, and handlePurchase ignores
     * it until it is purchased.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    @Volatile
    private var useErrorEvents = true

    /**
     * A weak reference, so a finished activity is not kept alive. An activity that was already
     * resumed when the service is built is seen only after its next resume.
     */
    @Volatile
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Keyed by product id and filled only from successful details queries. The store's details are
     * needed to launch a flow, while productsData holds what listeners receive.
     */
    private val storeProducts = ConcurrentHashMap<String, StoreProductDetails>()
    private val productsData = ConcurrentHashMap<String, ProductData>()

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            currentActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Compared by identity so that destroying an older activity does not clear a newer
            // one: if A resumes, then B, then A is destroyed, the reference stays on B.
            if (currentActivity?.get() === activity) currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    init {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    override fun setUseErrorEvents(useErrorEvents: Boolean) {
        this.useErrorEvents = useErrorEvents
    }

    override fun billingIsReady(): Boolean = billingClient.isReady

    override fun startBillingConnection() {
        // A call while connected or connecting does nothing, so repeated calls start at most one
        // connection.
        if (!billingClient.isReady && billingClient.connectionState != BillingClient.ConnectionState.CONNECTING) {
            billingClient.startConnection(this)
        }
    }

    override fun subscribe(productId: String): Boolean = launchBillingFlow(productId)

    override fun purchase(productId: String): Boolean = launchBillingFlow(productId)

    override fun consumePurchase(purchaseData: PurchaseData) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseData.purchaseToken).build()
        billingClient.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Listeners get a copy with isConsumed true and every other field as passed in; a
                // failed consume only reaches onSomeError.
                billingListener.onConsumeSuccess(purchaseData.copy(isConsumed = true))
            } else {
                reportError("consume", result)
            }
        }
    }

    override fun fetchHistory() {
        // Only subscription history is requested, so one-time products never appear in
        // onHistoryRestored.
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchaseHistoryAsync(params) { result, records ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // One record per product per history entry: an entry with two products at time t
                // gives two records, both at t. A null list is delivered as an empty one.
                billingListener.onHistoryRestored(
                    records.orEmpty().flatMap { record ->
                        record.products.map { HistoryRecordData(productId = it, purchaseTime = record.purchaseTime) }
                    },
                )
            } else {
                reportError("history", result)
            }
        }
    }

    fun destroy() {
        application.unregisterActivityLifecycleCallbacks(activityCallbacks)
        billingClient.endConnection()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            billingListener.onConnected(true)
            // Runs on every successful setup, so each reconnection fetches prices and owned
            // purchases again.
            queryProducts()
        } else {
            billingListener.onConnected(false)
            reportError("setup", result)
        }
    }

    override fun onBillingServiceDisconnected() {
        // Nothing here reconnects; a caller must call startBillingConnection again.
        billingListener.onConnected(false)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases.orEmpty().forEach { purchase ->
                handlePurchase(purchase) { data ->
                    if (data.productId in keysProvider.getSubscriptionKeys()) {
                        // The kind is decided by the subscription keys, so an id absent from them
                        // is reported as a one-time purchase.
                        billingListener.onSubscriptionPurchased(data)
                    } else {
                        billingListener.onPurchaseSuccess(data)
                    }
                }
            }

            // A cancelled flow is silent: no listener call and no error.
            BillingClient.BillingResponseCode.USER_CANCELED -> Unit
            else -> reportError("purchase", result)
        }
    }

    private fun launchBillingFlow(productId: String): Boolean {
        // Each missing prerequisite returns false without an error event. A product whose details
        // query failed or returned nothing is not in storeProducts, so it cannot be bought until a
        // later query succeeds.
        val activity = currentActivity?.get() ?: return false
        val details = storeProducts[productId] ?: return false
        if (!billingClient.isReady) return false
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        selectOffer(details)?.let { productParams.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        // True only means the flow was launched; its outcome arrives later in onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    // Subscriptions first, then one-time products; prices go out once both answers are in.
    private fun queryProducts() {
        // Nested callbacks keep the order: the one-time query starts only after the subscription
        // callback, and toMap hands listeners a copy that later queries do not change.
        queryProducts(BillingClient.ProductType.SUBS, keysProvider.getSubscriptionKeys()) {
            queryProducts(
                BillingClient.ProductType.INAPP,
                keysProvider.getConsumableKeys() + keysProvider.getNonConsumableKeys(),
            ) {
                billingListener.onPricesUpdated(productsData.toMap())
                queryPurchases()
            }
        }
    }

    private fun queryProducts(type: String, productIds: List<String>, onDone: () -> Unit) {
        // With no ids the store is not asked, but onDone still runs, so the chain goes on.
        if (productIds.isEmpty()) {
            onDone()
            return
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIds.distinct().map {
                    QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
                },
            )
            .build()
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                detailsList.forEach { details ->
                    storeProducts[details.productId] = details
                    productsData[details.productId] = details.toData()
                }
            } else {
                reportError("products", result)
            }
            // Runs after failures too, so one failed query still lets the rest of the chain run,
            // with prices then missing that product type.
            onDone()
        }
    }

    // Owned subscriptions are restored (or reported absent), owned one-time products are reported
    // as purchases so that an unconsumed one is still granted.
    private fun queryPurchases() {
        val subsParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(subsParams) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Set inside handlePurchase's callback, which runs before handlePurchase returns,
                // so the check after the loop sees it. If the only subscription is pending,
                // nothing is restored and onSubscriptionNotExist fires.
                var restored = false
                purchases.forEach { purchase ->
                    handlePurchase(purchase) {
                        restored = true
                        billingListener.onSubscriptionRestored(it)
                    }
                }
                if (!restored) billingListener.onSubscriptionNotExist()
            } else {
                // On a failed query, neither a restore nor an absence is reported.
                reportError("subscriptions", result)
            }
        }
        // This query is sent without waiting for the first, so the two results may arrive in
        // either order.
        val inAppParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(inAppParams) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // Every owned one-time purchase is reported again on each connection, already
                // acknowledged ones included, so listeners must handle repeats.
                purchases.forEach { purchase -> handlePurchase(purchase) { billingListener.onPurchaseSuccess(it) } }
            } else {
                reportError("purchases", result)
            }
        }
    }

    private fun handlePurchase(purchase: Purchase, onPurchased: (PurchaseData) -> Unit) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        if (!isSignatureValid(purchase)) {
            // A purchase with an invalid signature is reported as an error and is neither
            // acknowledged nor passed on.
            reportError(IllegalStateException("Purchase signature is not valid: ${purchase.products}"))
            return
        }
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Acknowledging runs asynchronously and reporting does not wait for it. If it fails,
            // listeners have already received the purchase and only an error follows.
            billingClient.acknowledgePurchase(params) { result ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) reportError("acknowledge", result)
            }
        }
        purchase.products.forEach { onPurchased(purchase.toData(it)) }
    }

    /**
     * The key must be Base64 of an X.509-encoded RSA public key. Any exception, whether from bad
     * Base64, a bad key or a bad signature encoding, yields false, so a malformed key rejects
     * every purchase.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean = runCatching {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(keysProvider.getDecodedKey(), Base64.DEFAULT)))
        Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(purchase.originalJson.toByteArray())
            verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        }
    }.getOrDefault(false)

    private fun selectOffer(details: StoreProductDetails): StoreProductDetails.SubscriptionOfferDetails? {
        val offers = details.subscriptionOfferDetails.orEmpty()
        // Prefers the first offer that has a free phase (a price of 0 micros), otherwise the first
        // offer of all. A product with no subscription offers gets null.
        return offers.firstOrNull { offer -> offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } }
            ?: offers.firstOrNull()
    }

    private fun StoreProductDetails.toData(): ProductData {
        val oneTime = oneTimePurchaseOfferDetails
        val phases = selectOffer(this)?.pricingPhases?.pricingPhaseList.orEmpty()
        // The last phase is taken as the regular price. For phases of a free P1W followed by P1M
        // at 4_990_000 micros, freeTrailPeriod is P1W, subscriptionPeriod is P1M and priceAmount
        // is 4.99.
        val regular = phases.lastOrNull()
        // A one-time offer's price wins over any subscription phase. With neither, price and
        // currency are empty and priceAmount is 0.0.
        val productDetails = ProductDetails(
            title = title,
            description = description,
            freeTrailPeriod = phases.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod.toPeriod(),
            price = oneTime?.formattedPrice ?: regular?.formattedPrice.orEmpty(),
            priceAmount = (oneTime?.priceAmountMicros ?: regular?.priceAmountMicros ?: 0L) / 1_000_000.0,
            priceCurrencyCode = oneTime?.priceCurrencyCode ?: regular?.priceCurrencyCode.orEmpty(),
            subscriptionPeriod = regular?.billingPeriod.toPeriod(),
        )
        return ProductData(productId = productId, type = productType, productDetails = productDetails)
    }

    /**
     * Parses ISO-8601 periods such as P1M. A null or unparsable string becomes Period.ZERO, so
     * zero also means no trial or no period.
     */
    private fun String?.toPeriod(): Period =
        this?.let { runCatching { Period.parse(it) }.getOrNull() } ?: Period.ZERO

    /**
     * When details have not loaded, product info falls back to empty details and a type guessed
     * from the subscription keys. isConsumed starts false here, and a missing orderId becomes an
     * empty string.
     */
    private fun Purchase.toData(productId: String) = PurchaseData(
        productInfo = productsData[productId] ?: ProductData(
            productId = productId,
            type = if (productId in keysProvider.getSubscriptionKeys()) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP,
            productDetails = ProductDetails("", "", Period.ZERO, "", 0.0, "", Period.ZERO),
        ),
        purchaseState = purchaseState,
        developerPayload = developerPayload,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId.orEmpty(),
        originalJson = originalJson,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken,
        signature = signature,
        productId = productId,
        isConsumed = false,
    )

    private fun reportError(operation: String, result: BillingResult) {
        // The message names the step, followed by the response code and the store's debug text.
        reportError(IllegalStateException("Billing $operation failed: ${result.responseCode} ${result.debugMessage}"))
    }

    private fun reportError(throwable: Throwable) {
        if (useErrorEvents) billingListener.onSomeError(throwable)
    }
}
