/*
 * Tracks one in-app avatar product for a paywall: it exposes that product's price info and whether
 * an unconsumed purchase is held, starts purchases and consumes them. init() must be called first,
 * since it launches the four repository collectors on a scope that runs on the Default dispatcher.
 * Purchase events are tracked and sent to the billing server. Purchase, consume and purchased
 * events all store the latest PurchaseInfo and map it to a ProductState. The sku-info flow
 * switches avatarProductInfo between a Default placeholder and a Real entry, and
 * launchPurchaseProduct reaches the repository only when a Real entry is present.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.analytics.trackers.ISubscriptionEventsTracker
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor.AvatarProductInfo
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor.AvatarProductInfo.Default
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor.AvatarProductInfo.Real
import org.cyridex.aiart.app.data.interactors.IBillingAvatarsInteractor.ProductState
import org.cyridex.aiart.app.data.interactors.billing_server.IBillingServerInteractor
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.view.subscription.model.toPurchaseEventAnalytic

class BillingAvatarsInteractor(
    private val billingServerInteractor: IBillingServerInteractor,
    private val billingRepository: IBillingRepository,
    private val trackerSubscription: ISubscriptionEventsTracker,
) : IBillingAvatarsInteractor {
    companion object {
        /**
         * Price shown through the Default entry until sku info for the avatar product arrives.
         */
        private const val AVATARS_PRICE = "$9.99"
        private const val BANNER_ID = "avatars"
        private val placementId = ISubscriptionEventsTracker.PlacementId.AVATARS_BANNER
    }

    /**
     * Latest PurchaseInfo stored by updateProductState; it stays null until a purchase event
     * arrives, and consumeProduct does nothing while it is null.
     */
    private var purchasedInfo: PurchaseInfo? = null
    /**
     * With a SupervisorJob, a failure in one collector does not cancel the other collectors.
     */
    private val job: CompletableJob = SupervisorJob()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Starting with Default makes productId() return null, so purchases cannot start before sku
     * info arrives.
     */
    private val _avatarProductInfo: MutableStateFlow<AvatarProductInfo> =
        MutableStateFlow(getDefaultProductInfo())
    override val avatarProductInfo = _avatarProductInfo.asStateFlow()

    private val _productStateFlow: MutableStateFlow<ProductState> =
        MutableStateFlow(ProductState.NOT_HAVE_PURCHASED_PRODUCT)
    override val productStateFlow = _productStateFlow.asStateFlow()

    private fun getDefaultProductInfo() = Default(price = AVATARS_PRICE)

    override fun init() {
        scope.launch {
            billingRepository.someProductPurchaseEventSuccess.collect {
                onSuccessPurchased(it)
                updateProductState(it)
            }
        }
        scope.launch {
            billingRepository.someProductConsumedEventSuccess.collect {
                // Only consumed events pass, so toState always yields NOT_HAVE_PURCHASED_PRODUCT
                // on this path.
                if (it.isConsumed) {
                    updateProductState(it)
                }
            }
        }
        scope.launch {
            billingRepository.someProductPurchased.collect {
                updateProductState(it)
            }
        }
        scope.launch {
            // If the map has no entry for this key, the flow falls back to the Default price and
            // purchases are disabled again.
            billingRepository.someProductSkuInfo.collect { skuInfoMap ->
                val avatarSubscriptionInfo = skuInfoMap["aiart.android.avatars_10"]

                val avatarProductInfo =
                    if (avatarSubscriptionInfo == null) {
                        getDefaultProductInfo()
                    } else {
                        Real(productInfo = avatarSubscriptionInfo)
                    }

                _avatarProductInfo.emit(avatarProductInfo)
            }
        }
    }

    override fun launchPurchaseProduct() {
        val product = productId()
        launchPurchaseFlow(product)
    }

    private fun launchPurchaseFlow(productId: String?) {
        // The check short-circuits, so a null product id never reaches billingRepository.purchase.
        val isFailure = productId == null ||
            billingRepository.purchase(productId) == IBillingRepository.BuyProductResult.FAILURE
        if (isFailure) {
            scope.launch {
                // Purchase flow failure is not handled yet
            }
        }
    }

    private suspend fun onSuccessPurchased(purchaseInfo: PurchaseInfo) {
        // The trial flag needs both a trial on the sku details and repository permission to use
        // it; the tracker takes no trial flag, and a purchase made here is never a restore.
        val isPlanTrial = purchaseInfo.skuInfo.skuDetails.haveTrial &&
            billingRepository.canUseTrial(purchaseInfo.sku)
        // Reports the purchase from this banner and placement, and always marks it as a new
        // purchase, not a restore.
        trackerSubscription.trackProductPurchased(
            bannerId = BANNER_ID,
            placementId = placementId,
            skuData = purchaseInfo.skuInfo.toPurchaseEventAnalytic(),
            isRestore = false,
        )

        // Runs after the tracker call, in the same collector coroutine.
        billingServerInteractor.sendPurchaseInfoInApp(purchaseInfo)
    }

    override fun consumeProduct() {
        purchasedInfo?.let {
            billingRepository.consumeSomeProduct(it)
            // Called after the consume request, in the same call.
            billingRepository.fetchHistory()
        }
    }

    private fun productId(): String? {
        // Real entries give their sku as the product id, and Default gives none.
        return when (val product = _avatarProductInfo.value) {
            is Default -> null
            is Real -> product.productInfo.sku
        }
    }

    override fun trackSubsScreenClosedByUser() {
        trackerSubscription.trackSubsScreenClosedByUser(
            bannerId = BANNER_ID,
            placementId = placementId,
        )
    }

    override fun trackSubsScreenDisplayed() {
        trackerSubscription.trackSubsScreenDisplayed(BANNER_ID, placementId)
    }

    private fun updateProductState(purchasedInfo: PurchaseInfo) {
        this.purchasedInfo = purchasedInfo
        // The state is emitted in a new coroutine, so productStateFlow may change after
        // purchasedInfo has already been replaced.
        scope.launch {
            _productStateFlow.emit(toState(purchasedInfo))
        }
    }

    private fun toState(purchasedInfo: PurchaseInfo?): ProductState =
        if (purchasedInfo != null && !purchasedInfo.isConsumed) {
            ProductState.HAVE_PURCHASED_PRODUCT
        } else {
            ProductState.NOT_HAVE_PURCHASED_PRODUCT
        }
}
