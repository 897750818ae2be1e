/*
 * Tracks whether the user owns one avatar in-app product and exposes that state, plus the
 * product's display info, as state flows. init starts four collectors on the io scope, which feed
 * the repository's purchase, consumption, ownership and product-info streams into these flows.
 * launchPurchaseProduct buys using the id held in the current product info. consumeProduct
 * consumes the remembered purchase and then requests history. Banner shown, closed and purchase
 * events are reported with a fixed banner id and placement.
 */
package org.cyridex.aiart.interactors.interactors.avatars.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBannerEventsTracker
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IBannerEventsTrackerInteractor.ButtonType
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor.AvatarProductInfo
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor.ProductState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IBillingRepository.BuyProductResult

class BillingAvatarsInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val bannerTrackerInteractor: IBannerEventsTrackerInteractor,
    private val billingRepository: IBillingRepository,
) : IBillingAvatarsInteractor {
    /**
     * Last purchase passed to updateProductState by any collector; consumeProduct does nothing
     * while it is null.
     */
    private var purchasedInfo: PurchaseInfo? = null

    /**
     * Holds Default with the fixed price until the repository's product info map contains the
     * avatar id.
     */
    private val _avatarProductInfo = MutableStateFlow<AvatarProductInfo>(getDefaultProductInfo())
    override val avatarProductInfo = _avatarProductInfo.asStateFlow()


    private val _productStateFlow = MutableStateFlow(ProductState.NOT_HAVE_PURCHASED_PRODUCT)
    override val productStateFlow = _productStateFlow.asStateFlow()

    /**
     * Keeps only items whose productId is in PRODUCT_IDS; a null item has a null id and is
     * dropped.
     */
    private fun <T : PurchaseInfo?> Flow<T>.filterProductIds(): Flow<T> {
        return this.filter { purchaseInfo ->
            purchaseInfo?.productId in PRODUCT_IDS
        }
    }

    private fun getDefaultProductInfo() = AvatarProductInfo.Default(AVATARS_PRICE)

    private fun launchPurchaseFlow(productId: String?) {
        // A Default product info gives a null id, so buying before real info arrives goes straight
        // to ERROR; because the reset runs first, the final value is ERROR.
        if (productId == null || billingRepository.buyProduct(productId) == BuyProductResult.FAILURE) {
            resetProductState()
            _productStateFlow.value = ProductState.ERROR
        }
    }

    private suspend fun onSuccessPurchased(purchaseInfo: PurchaseInfo) {
        bannerTrackerInteractor.trackProductInAppPurchased(
            bannerId = BANNER_ID,
            placementId = placementId,
            purchaseInfo = purchaseInfo,
            bannerType = IBannerEventsTracker.BannerType.NTV,
        )
    }

    private fun productId(): String? {
        return when (val state = _avatarProductInfo.value) {
            is AvatarProductInfo.Default -> null
            is AvatarProductInfo.Real -> state.productInfo.productId
        }
    }

    private fun toState(purchaseInfo: PurchaseInfo?): ProductState {
        return when {
            // A consumed purchase counts as not owned: isConsumed true gives
            // NOT_HAVE_PURCHASED_PRODUCT, the same as no purchase at all.
            purchaseInfo == null || purchaseInfo.isConsumed -> ProductState.NOT_HAVE_PURCHASED_PRODUCT
            else -> ProductState.HAVE_PURCHASED_PRODUCT
        }
    }

    private fun updateProductState(purchaseInfo: PurchaseInfo?) {
        purchasedInfo = purchaseInfo
        // The emit runs in a launched coroutine, so the flow can change after this method returns,
        // unlike resetProductState, which assigns synchronously.
        scopesProvider.io.launch {
            _productStateFlow.emit(toState(purchaseInfo))
        }
    }

    override fun consumeProduct() {
        purchasedInfo?.let { purchasedInfo ->
            billingRepository.consumeSomeProduct(purchasedInfo)
            billingRepository.fetchHistory()
        }
    }

    override fun init() {
        scopesProvider.io.launch {
            billingRepository.someProductPurchaseEventSuccess
                .filterProductIds()
                .collect { purchaseInfo ->
                    onSuccessPurchased(purchaseInfo)
                    // Tracking is awaited before the state update, so collectors see
                    // HAVE_PURCHASED_PRODUCT only after the purchase event has been reported.
                    updateProductState(purchaseInfo)
                }
        }

        scopesProvider.io.launch {
            billingRepository.someProductConsumedEventSuccess
                .filterProductIds()
                .collect { purchaseInfo ->
                    if (purchaseInfo?.isConsumed == true) {
                        updateProductState(purchaseInfo)
                    }
                }
        }

        scopesProvider.io.launch {
            billingRepository.someProductPurchased
                .filterProductIds()
                .collect { purchaseInfo ->
                    updateProductState(purchaseInfo)
                }
        }
        scopesProvider.io.launch {
            billingRepository.someProductInfo
                .collect {
                    // A missing entry for the avatar id falls back to Default, so the displayed
                    // price returns to the fixed one whenever the map lacks it.
                    val productInfo = it.get(AVATAR_PRODUCT_ID)
                    _avatarProductInfo.emit(productInfo?.let { productInfo ->
                        AvatarProductInfo.Real(productInfo)
                    } ?: getDefaultProductInfo())
                }
        }
    }

    override fun launchPurchaseProduct() {
        launchPurchaseFlow(productId())
    }

    override fun resetProductState() {
        // Assigned directly rather than via the io scope, so the new value is visible as soon as
        // this returns.
        _productStateFlow.value = ProductState.NOT_HAVE_PURCHASED_PRODUCT
    }

    override fun trackBannerClosedByUser() {
        bannerTrackerInteractor.trackBannerClosedByUser(
            bannerId = BANNER_ID,
            placementId = placementId,
            type = ButtonType.UI,
        )
    }

    override fun trackBannerShown() {
        bannerTrackerInteractor.trackBannerShown(
            bannerId = BANNER_ID,
            placementId = placementId,
            bannerType = IBannerEventsTracker.BannerType.NTV,
        )
    }

    companion object {
        private val placementId = IBannerEventsTrackerInteractor.PlacementId.AVATARS_BANNER

        private const val BANNER_ID = "048_emb"

        /**
         * This single id both filters every purchase stream and selects the entry from the product
         * info map.
         */
        private const val AVATAR_PRODUCT_ID = "aiart.android.avatars_6"
        private const val AVATARS_PRICE = "$5.99"

        private val PRODUCT_IDS = listOf(AVATAR_PRODUCT_ID)
    }
}
