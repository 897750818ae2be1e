/*
 * Contract for in-app billing across subscriptions, lifetime products and other products. Each
 * group is exposed as a StateFlow map of ProductInfo with a synchronous lookup by product id.
 * Purchases and consumptions surface as event flows. buyProduct returns a BuyProductResult
 * synchronously, and history is fetched by one call and read back by another.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.models.billing.SubsHistoryRecord

interface IBillingRepository {

    val subscriptionPurchaseEventSuccess: SharedFlow<PurchaseInfo>

    val someProductInfo: StateFlow<Map<String, ProductInfo>>

    /**
     * Nullable StateFlow holding this group's current purchase, as opposed to the event flows
     * below.
     */
    val someProductPurchased: StateFlow<PurchaseInfo?>

    val someProductConsumedEventSuccess: Flow<PurchaseInfo>

    val someProductPurchaseEventSuccess: Flow<PurchaseInfo>

    val lifetimeInfo: StateFlow<Map<String, ProductInfo>>

    val lifetimeProductPurchased: StateFlow<PurchaseInfo?>

    val lifetimeConsumedEventSuccess: Flow<PurchaseInfo>

    val lifetimePurchaseEventSuccess: Flow<PurchaseInfo>

    fun lifetimeInfoById(productId: String): ProductInfo?

    fun someProductInfoById(productId: String): ProductInfo?

    fun buyProduct(productId: String): BuyProductResult

    fun consumeLifetimeProduct()

    fun consumeSomeProduct(purchaseInfo: PurchaseInfo)

    fun canUseTrial(productId: String): Boolean

    /**
     * Returns nothing; getSubsHistory reads the records synchronously.
     */
    fun fetchHistory()

    fun getSubsHistory(): List<SubsHistoryRecord>

    val subscriptionsInfo: StateFlow<Map<String, ProductInfo>>

    fun subscriptionInfoById(productId: String): ProductInfo?

    enum class BuyProductResult {
        // There are three outcomes, with UNAVAILABLE kept separate from FAILURE.
        UNAVAILABLE,
        FAILURE,
        SUCCESS,
    }
}
