package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.models.billing.SubsHistoryRecord

/**
 * SharedFlow getters carry one-off events, while StateFlow getters hold the latest product and
 * purchase state.
 */
interface IBillingRepository {

    fun getSubscriptionPurchaseEventSuccess(): SharedFlow<Boolean>

    fun getSomeProductInfo(): StateFlow<List<ProductInfo>>

    fun getSomeProductPurchased(): StateFlow<PurchaseInfo?>

    fun getSomeProductConsumedEventSuccess(): SharedFlow<Boolean>

    fun getSomeProductPurchaseEventSuccess(): SharedFlow<Boolean>

    fun getLifetimeInfo(): StateFlow<List<ProductInfo>>

    fun getLifetimeProductPurchased(): StateFlow<PurchaseInfo?>

    fun getLifetimeConsumedEventSuccess(): SharedFlow<Boolean>

    fun getLifetimePurchaseEventSuccess(): SharedFlow<Boolean>

    /**
     * Returns null for an unknown product id, and so do the other ById lookups.
     */
    fun lifetimeInfoById(productId: String): ProductInfo?

    fun someProductInfoById(productId: String): ProductInfo?

    fun buyProduct(productId: String): BuyProductResult

    fun consumeLifetimeProduct()

    /**
     * Needs the PurchaseInfo of the purchase to consume, while the lifetime variant takes no
     * argument.
     */
    fun consumeSomeProduct(purchaseInfo: PurchaseInfo)

    fun canUseTrial(productId: String): Boolean

    fun fetchHistory()

    /**
     * Returns plain data, not a flow. Call fetchHistory first to refresh it.
     */
    fun getSubsHistory(): List<SubsHistoryRecord>

    fun getSubscriptionsInfo(): StateFlow<List<ProductInfo>>

    fun subscriptionInfoById(productId: String): ProductInfo?

    enum class BuyProductResult {
        UNAVAILABLE,
        FAILURE,
        SUCCESS,
    }
}
