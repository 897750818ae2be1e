/*
 * Connects a billing connection manager to flows the app observes, keyed by which product-id set
 * each product belongs to: subscriptions, lifetime products or "some" products. Listeners
 * registered at construction turn billing-client callbacks into domain objects and emit them, on
 * the main scope, into state flows (premium state, price maps, held purchases) and into event
 * flows without replay. Buy requests go through a one-second throttle that subscribe and purchase
 * share. Each AVAILABLE network state starts the billing connection again. The public premium
 * state hides the initial Undefined value and can be overridden by a debug simulation flag.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.models.billing.ProductDetails
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.models.billing.SubsHistoryRecord
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRepositoryRemoteErrorLogger
import org.cyridex.aiart.repositories.managers.IBillingConnectionRepositoryManager
import org.cyridex.aiart.repositories.providers.IProductKeysProvider.Companion.PRODUCT_LIFETIME_IDS
import org.cyridex.aiart.repositories.providers.IProductKeysProvider.Companion.SOME_PRODUCT_IDS
import org.cyridex.aiart.repositories.providers.IProductKeysProvider.Companion.SUBSCRIPTIONS_PRODUCT_IDS
import org.cyridex.aiart.repositories.providers.IScopesRepositoryProvider
import billing.BillingClientConnectionListener as BillingConnectionListener
import billing.HistoryListener
import billing.HistoryRecordData
import billing.PurchaseListener as IBillingClientPurchaseListener
import billing.ProductData as ProductInfoData
import billing.PurchaseData as PurchaseInfoData
import billing.SubscriptionListener
import java.util.concurrent.CopyOnWriteArraySet
import android.os.SystemClock
import org.cyridex.aiart.models.NetworkState

internal class BillingRepositoryImp(
    private val scopesProvider: IScopesRepositoryProvider,
    private val appStateRepository: IAppStateRepository,
    internal val billingConnectionManager: IBillingConnectionRepositoryManager,
    private val repositoryRemoteErrorLogger: IRepositoryRemoteErrorLogger,
    debugRepository: IDebugRepository,
    private val qonversionAnalytics: IAnalytics.IQonversion,
) : IBillingRepository, IPremiumRepository {


    /**
     * Starts as Undefined and moves to Premium or NoPremium only through the subscription
     * callbacks or resetPremiumStateIfBillingUnavailable.
     */
    private val _premiumState = MutableStateFlow<PremiumState>(PremiumState.Undefined)

    /**
     * combine emits only after both sources have emitted, and Undefined is filtered out, so the
     * public value stays at the stateIn initial Undefined until a real answer arrives. When
     * simulation is on, the result is Premium(null) whatever the billing state is. Lazily means
     * upstream collection starts at the first subscriber and then keeps running in the main scope.
     */
    override val premiumState: StateFlow<PremiumState> = combine(
        flow = _premiumState.filterNot { it == PremiumState.Undefined },
        flow2 = debugRepository.isUseSimulatePermanentSubscriptionFlow,
        transform = { premiumState, simulation ->
            if (simulation) {
                PremiumState.Premium(null)
            } else {
                premiumState
            }
        },
    ).stateIn(scopesProvider.main, SharingStarted.Lazily, PremiumState.Undefined)

    /**
     * Has no replay, so purchase and consume events reach only collectors active at emit time; the
     * Eagerly shareIn flows below subscribe from construction, so they never miss an event.
     */
    private val _productPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()
    private val _productConsumedEventSuccess = MutableSharedFlow<PurchaseInfo>()

    private val _subscriptionPurchaseEventSuccess = MutableSharedFlow<PurchaseInfo>()
    override val subscriptionPurchaseEventSuccess = _subscriptionPurchaseEventSuccess.asSharedFlow()

    private val _subscriptionsInfo = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val subscriptionsInfo = _subscriptionsInfo.asStateFlow()

    private val _lifetimeProductPurchased = MutableStateFlow<PurchaseInfo?>(null)
    override val lifetimeProductPurchased = _lifetimeProductPurchased.asStateFlow()
    /**
     * Filters the shared purchase stream down to lifetime ids; replay 0 means a subscriber that
     * arrives after a purchase never sees it and should read lifetimeProductPurchased instead.
     */
    override val lifetimePurchaseEventSuccess = _productPurchaseEventSuccess.filter { it.productId in PRODUCT_LIFETIME_IDS }
        .shareIn(
            scope = scopesProvider.main,
            started = SharingStarted.Eagerly,
            replay = 0,
        )
    override val lifetimeConsumedEventSuccess = _productConsumedEventSuccess.filter { it.productId in PRODUCT_LIFETIME_IDS }
        .shareIn(
            scope = scopesProvider.main,
            started = SharingStarted.Eagerly,
            replay = 0,
        )

    private val _lifetimeInfo = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val lifetimeInfo = _lifetimeInfo.asStateFlow()

    private val _someProductPurchased = MutableStateFlow<PurchaseInfo?>(null)
    override val someProductPurchased = _someProductPurchased.asStateFlow()

    override val someProductPurchaseEventSuccess = _productPurchaseEventSuccess.filter { it.productId in SOME_PRODUCT_IDS }
        .shareIn(
            scope = scopesProvider.main,
            started = SharingStarted.Eagerly,
            replay = 0,
        )

    override val someProductConsumedEventSuccess = _productConsumedEventSuccess.filter { it.productId in SOME_PRODUCT_IDS }
        .shareIn(
            scope = scopesProvider.main,
            started = SharingStarted.Eagerly,
            replay = 0,
        )

    private val _someProductInfo = MutableStateFlow<Map<String, ProductInfo>>(emptyMap())
    override val someProductInfo = _someProductInfo.asStateFlow()

    /**
     * Replaced as a whole by onHistoryRestored and read by canUseTrial and getSubsHistory;
     * iteration works on a snapshot, so reads that overlap a replace do not throw.
     */
    private val subsHistory = CopyOnWriteArraySet<SubsHistoryRecord>()

    /**
     * Milliseconds from SystemClock.elapsedRealtime; the value 0 lets the first launch through
     * once the device has been up longer than the throttle window.
     */
    private var lastPurchaseFlowLaunchTime = 0L

    /**
     * Property initializers above run before this block, so the flows the listeners emit into
     * already exist when they are registered.
     */
    init {
        collectNetworkState()
        addBillingListeners()
    }

    private inner class PurchaseListenerImpl : IBillingClientPurchaseListener {
        /**
         * The id decides which held-purchase state is set, and the state is set before the event
         * so event collectors can read the new value. The emits suspend, so they run in a launched
         * coroutine and keep the callback from blocking.
         */
        override fun onPurchaseSuccess(
            purchaseInfoData: PurchaseInfoData,
        ) {
            val purchaseId = purchaseInfoData.productId
            val purchaseInfo = purchaseInfoData.toDomain()

            when {
                purchaseId in SOME_PRODUCT_IDS -> {
                    scopesProvider.main.launch {
                        _someProductPurchased.emit(purchaseInfo)
                        _productPurchaseEventSuccess.emit(purchaseInfo)
                    }
                }

                purchaseId in PRODUCT_LIFETIME_IDS -> {
                    scopesProvider.main.launch {
                        _lifetimeProductPurchased.emit(purchaseInfo)
                        _productPurchaseEventSuccess.emit(purchaseInfo)
                    }
                }

                else -> {
                    // The exception is only built for the remote log and is not thrown; nothing is
                    // emitted for an unknown id.
                    IllegalStateException("$purchaseId not found in SOME_PRODUCT_ID or PRODUCT_LIFETIME_IDS").also {
                        repositoryRemoteErrorLogger.logError(it)
                    }
                }
            }
        }

        /**
         * Clears the matching held purchase to null, then announces the consume;
         * consumeLifetimeProduct relies on this to release the stored lifetime purchase.
         */
        override fun onConsumeSuccess(purchaseInfoData: PurchaseInfoData) {
            val purchaseId = purchaseInfoData.productId
            val purchaseInfo = purchaseInfoData.toDomain()

            when {
                purchaseId in SOME_PRODUCT_IDS -> {
                    scopesProvider.main.launch {
                        _someProductPurchased.emit(null)
                        _productConsumedEventSuccess.emit(purchaseInfo)
                    }
                }

                purchaseId in PRODUCT_LIFETIME_IDS -> {
                    scopesProvider.main.launch {
                        _lifetimeProductPurchased.emit(null)
                        _productConsumedEventSuccess.emit(purchaseInfo)
                    }
                }

                else -> {
                    IllegalStateException("$purchaseId not found in SOME_PRODUCT_ID or PRODUCT_LIFETIME_IDS").also {
                        repositoryRemoteErrorLogger.logError(it)
                    }
                }
            }
        }
    }

    /**
     * Any call that passes the throttle resets its window, even if the manager then reports
     * failure, so a quick retry gets UNAVAILABLE rather than FAILURE.
     */
    private fun subscribe(
        productId: String,
    ): IBillingRepository.BuyProductResult {
        return if (isBillingFlowAvailable()) {
            val result = billingConnectionManager.subscribe(productId)
            if (result) {
                IBillingRepository.BuyProductResult.SUCCESS
            } else {
                IBillingRepository.BuyProductResult.FAILURE
            }
        } else {
            IBillingRepository.BuyProductResult.UNAVAILABLE
        }
    }

    private fun purchase(
        productId: String,
    ): IBillingRepository.BuyProductResult {
        return if (isBillingFlowAvailable()) {
            val result = billingConnectionManager.purchase(productId)
            if (result) {
                IBillingRepository.BuyProductResult.SUCCESS
            } else {
                IBillingRepository.BuyProductResult.FAILURE
            }
        } else {
            IBillingRepository.BuyProductResult.UNAVAILABLE
        }
    }

    // Rejects billing flow launches that follow the previous one too quickly.
    private fun isBillingFlowAvailable(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // With last = 5000 and now = 5800, 6000 > 5800 gives false and the timestamp is kept. At
        // now = 6000 the check fails, the call is allowed and last becomes 6000. A rejected call
        // never moves the window.
        return if (lastPurchaseFlowLaunchTime + PURCHASE_FLOW_BACK_PRESSURE_TIME > currentTime) {
            false
        } else {
            lastPurchaseFlowLaunchTime = currentTime
            true
        }
    }

    override fun lifetimeInfoById(
        productId: String,
    ): ProductInfo? {
        // Reads the current map snapshot; the result stays null until onPricesUpdated has
        // delivered this id.
        return _lifetimeInfo.value[productId]
    }

    override fun someProductInfoById(
        productId: String,
    ): ProductInfo? {
        return _someProductInfo.value[productId]
    }

    override fun subscriptionInfoById(
        productId: String,
    ): ProductInfo? {
        return _subscriptionsInfo.value[productId]
    }

    /**
     * Does nothing unless a lifetime purchase is held; onConsumeSuccess later sets it back to
     * null.
     */
    override fun consumeLifetimeProduct() {
        _lifetimeProductPurchased.value?.let {
            billingConnectionManager.consumePurchase(it)
        }
    }

    override fun consumeSomeProduct(
        purchaseInfo: PurchaseInfo,
    ) {
        billingConnectionManager.consumePurchase(purchaseInfo)
    }

    /**
     * Subscription ids are checked first, so an id listed in several sets is bought as a
     * subscription. An unknown id returns FAILURE without touching the throttle.
     */
    override fun buyProduct(
        productId: String,
    ): IBillingRepository.BuyProductResult {
        return when {
            productId in SUBSCRIPTIONS_PRODUCT_IDS -> subscribe(productId)
            productId in PRODUCT_LIFETIME_IDS -> purchase(productId)
            productId in SOME_PRODUCT_IDS -> purchase(productId)
            else -> IBillingRepository.BuyProductResult.FAILURE
        }
    }

    /**
     * Any history record for the product denies a trial. Otherwise the product's hasTrial flag
     * decides, and true is the default while prices are not loaded. For example, with empty
     * history and no price info, the result is true.
     */
    override fun canUseTrial(
        productId: String,
    ): Boolean {
        return if (subsHistory.find { it.productId == productId } != null) {
            false
        } else {
            subscriptionInfoById(productId)?.productDetails?.hasTrial ?: true
        }
    }

    override fun fetchHistory() {
        billingConnectionManager.fetchHistory()
    }

    /**
     * Each read builds a new mapped flow. map does not drop repeats, so Premium(a) followed by
     * Premium(b) emits true twice.
     */
    override val isPremiumFlow: Flow<Boolean>
        get() = premiumState.map { it is PremiumState.Premium }

    /**
     * Reflects the debug simulation, and it is false while the state is Undefined. Reading .value
     * does not start a Lazily shared flow, so this stays false until something collects
     * premiumState.
     */
    override val isPremium: Boolean
        get() = premiumState.value is PremiumState.Premium

    /**
     * The check runs inside the coroutine, so it sees the state at run time, and it replaces only
     * Undefined: a result already received is never overwritten.
     */
    override fun resetPremiumStateIfBillingUnavailable() {
        scopesProvider.main.launch {
            if (_premiumState.value == PremiumState.Undefined) {
                _premiumState.emit(PremiumState.NoPremium)
            }
        }
    }

    /**
     * Copies the set first, then sorts the copy by purchaseTime in ascending order.
     */
    override fun getSubsHistory(): List<SubsHistoryRecord> {
        return subsHistory
            .toList()
            .sortedBy { it.purchaseTime }
    }

    private fun HistoryRecordData.toDomain(): SubsHistoryRecord {
        return SubsHistoryRecord(
            productId = this.productId,
            purchaseTime = this.purchaseTime,
        )
    }

    private fun PurchaseInfoData.toDomain(): PurchaseInfo {
        return PurchaseInfo(
            productInfo = this.productInfo.toDomain(),
            purchaseState = this.purchaseState,
            developerPayload = this.developerPayload,
            isAcknowledged = this.isAcknowledged,
            isAutoRenewing = this.isAutoRenewing,
            orderId = this.orderId,
            originalJson = this.originalJson,
            packageName = this.packageName,
            purchaseTime = this.purchaseTime,
            purchaseToken = this.purchaseToken,
            signature = this.signature,
            productId = this.productId,
            isConsumed = this.isConsumed,
        )
    }

    private fun ProductInfoData.toDomain(): ProductInfo {
        val details = ProductDetails(
            title = productDetails.title,
            description = productDetails.description,
            freeTrailPeriod = productDetails.freeTrailPeriod,
            price = productDetails.price,
            priceAmount = productDetails.priceAmount,
            priceCurrencyCode = productDetails.priceCurrencyCode,
            subscriptionPeriod = productDetails.subscriptionPeriod,
        )
        // Arguments are positional: id, type, then the mapped details.
        return ProductInfo(productId, type, details)
    }

    private fun addBillingListeners() {
        billingConnectionManager.addBillingClientConnectionListener(
            object : BillingConnectionListener {
                // The status is ignored; connection failures reach the app only through
                // onSomeError.
                override fun onConnected(
                    status: Boolean,
                ) {}

                override fun onSomeError(throwable: Throwable) {
                    repositoryRemoteErrorLogger.logError(throwable)
                }
            },
        )

        billingConnectionManager.addPurchaseListener(
            PurchaseListenerImpl()
        )

        billingConnectionManager.addSubscriptionListener(
            object : SubscriptionListener {
                // Splits one price map into three by id set; ids in no set are dropped, and each
                // emit replaces the whole previous map for that category.
                override fun onPricesUpdated(
                    mapInfo: Map<String, ProductInfoData>,
                ) {
                    scopesProvider.main.launch {
                        val productsInfo = mapInfo.mapValues { it.value.toDomain() }
                        _subscriptionsInfo.emit(productsInfo.filterKeys { it in SUBSCRIPTIONS_PRODUCT_IDS })
                        _lifetimeInfo.emit(productsInfo.filterKeys { it in PRODUCT_LIFETIME_IDS })
                        _someProductInfo.emit(productsInfo.filterKeys { it in SOME_PRODUCT_IDS })
                    }
                }

                // Ignores non-subscription ids. Premium state is set before the purchase event, so
                // the event's collectors see premium as already active.
                override fun onSubscriptionPurchased(
                    purchaseInfo: PurchaseInfoData,
                ) {
                    if (purchaseInfo.productId in SUBSCRIPTIONS_PRODUCT_IDS) {
                        scopesProvider.main.launch {
                            _premiumState.emit(PremiumState.Premium(purchaseInfo.productInfo.toDomain()))
                            _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())
                        }
                    }
                }

                // Restores premium state without emitting a purchase event, so purchase-success
                // handlers do not run for restored subscriptions.
                override fun onSubscriptionRestored(
                    purchaseInfo: PurchaseInfoData,
                ) {
                    if (purchaseInfo.productId in SUBSCRIPTIONS_PRODUCT_IDS) {
                        scopesProvider.main.launch {
                            _premiumState.emit(PremiumState.Premium(purchaseInfo.productInfo.toDomain()))
                        }
                    }
                }

                // Sets NoPremium unconditionally, so it overrides a Premium value received
                // earlier.
                override fun onSubscriptionNotExist() {
                    scopesProvider.main.launch {
                        _premiumState.emit(PremiumState.NoPremium)
                    }
                }
            },
        )

        billingConnectionManager.addHistoryListener(
            object : HistoryListener {
                override fun onHistoryRestored(
                    historyRecords: List<HistoryRecordData>,
                ) {
                    // Runs on the callback's thread, not on the main scope; the history is
                    // replaced rather than merged.
                    subsHistory.clear()
                    subsHistory.addAll(
                        historyRecords.map { it.toDomain() },
                    )
                }
            },
        )
    }

    /**
     * Each AVAILABLE emission, not only the first, calls startBillingConnection, and collection
     * lasts as long as the main scope.
     */
    private fun collectNetworkState() {
        scopesProvider.main.launch {
            appStateRepository.networkStateUpdates
                .filter { it == NetworkState.AVAILABLE }
                .collect(
                    NetworkStateCollector(),
                )
        }
    }

    private inner class NetworkStateCollector : FlowCollector<NetworkState> {
        override suspend fun emit(value: NetworkState) {
            // Always AVAILABLE after the upstream filter; the check only guards against use without it.
            if (value == NetworkState.AVAILABLE) {
                billingConnectionManager.startBillingConnection()
            }
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between two billing flow launches allowed by
         * isBillingFlowAvailable.
         */
        private const val PURCHASE_FLOW_BACK_PRESSURE_TIME = 1000L
    }
}
