/*
 * Exposes billing as state flows for current values and plain flows for purchase events, plus
 * calls to subscribe, purchase, consume and fetch history. isPremium gives the current answer,
 * while isPremiumFlow and getPremiumState let callers follow changes. The product maps are keyed
 * by sku.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.data.model.billing.SkuInfo

/**
 * The store's products and purchases: whether the user is premium, the prices of subscriptions,
 * the lifetime product and the avatars product (maps keyed by sku), and purchase events.
 */
interface IBillingRepository {

    fun getPremiumState(): StateFlow<PremiumState>

    fun isPremium(): Boolean

    fun isPremiumFlow(): Flow<Boolean>

    /**
     * Turns a still undefined premium state into NO_PREMIUM when billing has not answered.
     */
    fun resetPremiumStateIfBillingUnavailable()

    val subscriptionsSkuInfo: StateFlow<Map<String, SkuInfo>>

    val lifetimeSkuInfo: StateFlow<Map<String, SkuInfo>>

    val someProductSkuInfo: StateFlow<Map<String, SkuInfo>>

    val subscriptionPurchaseEventSuccess: Flow<PurchaseInfo>

    val lifetimePurchaseEventSuccess: Flow<PurchaseInfo>

    val someProductPurchaseEventSuccess: Flow<PurchaseInfo>

    val someProductConsumedEventSuccess: Flow<PurchaseInfo>

    val someProductPurchased: Flow<PurchaseInfo>

    fun subscribe(productId: String): BuyProductResult

    fun purchase(productId: String): BuyProductResult

    fun consumeSomeProduct(purchaseInfo: PurchaseInfo)

    /**
     * Looked up by sku, the same key the SkuInfo maps use.
     */
    fun canUseTrial(sku: String): Boolean

    fun fetchHistory()

    enum class PremiumState {
        // Callers that need a yes or no must decide how to treat UNDEFINED, since isPremium
        // returns only a Boolean.
        UNDEFINED,
        PREMIUM,
        NO_PREMIUM,
    }

    enum class BuyProductResult {
        SUCCESS,
        FAILURE,
    }
}
