/*
 * Receives billing callbacks and hands each one to BillingRepositoryImp: price updates, purchases,
 * restores and consumptions. Each callback returns at once after launching the repository work on
 * the main scope from scopesProvider, so the state changes happen afterwards in that coroutine.
 * Purchase, restore and consume events are routed by whether the product id is in the lifetime set
 * or the in-app set of IProductKeysProvider. Lifetime is tested first, and ids in neither set are
 * ignored. Purchases also call syncPurchases on the analytics object before launching.
 */
package org.cyridex.aiart.repositories.impl

import billing.ProductDetails
import billing.ProductsListener
import billing.PurchaseDetails
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

internal class BillingListener(
    private val billingRepository: BillingRepositoryImp
) : ProductsListener {

    // =========================================================================================================
    // product info
    // =========================================================================================================

    // Applies the collected info only when every requested product has details
    private suspend fun extract(
        products: List<String>,
        mapInfo: Map<String, ProductDetails>,
        onApply: suspend (Map<String, ProductInfo>) -> Unit
    ) {
        val productsInfo = products
            .filter { productId -> mapInfo.containsKey(productId) }
            .associateWith { productId -> with(billingRepository) { mapInfo[productId]!!.toDomain() } }

        if (products.size == productsInfo.size) {
            onApply(productsInfo)
        }
    }

    /**
     * Replaces the repository's subscriptions info with this map, so the stored info mirrors the
     * latest callback and is not merged with earlier ones.
     */
    override fun onPricesUpdated(mapInfo: Map<String, ProductDetails>) {
        billingRepository.scopesProvider.main.launch {
            mapInfo.pricesUpdatedAction(billingRepository)
        }
    }

    // =========================================================================================================
    // products purchasing
    // =========================================================================================================

    override fun onProductPurchased(purchaseInfo: PurchaseDetails) {
        val productId = purchaseInfo.productId

        // A product id listed in both sets takes only the lifetime branch; an id in neither set
        // matches no branch and the purchase is dropped with no effect.
        when (productId) {
            in IProductKeysProvider.PRODUCTS_IDS_LIFETIME -> {
                // syncPurchases is called directly on the callback's thread, so it starts before
                // the launched coroutine records the purchase in the repository.
                billingRepository.qonversionAnalytics.syncPurchases()

                billingRepository.scopesProvider.main.launch {
                    billingRepository.lifetimeProductPurchased(purchaseInfo)
                }
            }

            in IProductKeysProvider.PRODUCTS_IDS_INAPPS -> {
                billingRepository.qonversionAnalytics.syncPurchases()

                billingRepository.scopesProvider.main.launch {
                    billingRepository.inAppProductPurchased(purchaseInfo)
                }
            }
        }
    }

    // =============================================================================================================
    // purchases restoring
    // =============================================================================================================

    override fun onProductRestored(purchaseInfo: PurchaseDetails) {
        val productId = purchaseInfo.productId

        // Restores follow the same routing as purchases but skip the analytics sync.
        when (productId) {
            in IProductKeysProvider.PRODUCTS_IDS_LIFETIME -> {
                billingRepository.scopesProvider.main.launch {
                    billingRepository.lifetimeProductRestored(purchaseInfo)
                }
            }

            in IProductKeysProvider.PRODUCTS_IDS_INAPPS -> {
                billingRepository.scopesProvider.main.launch {
                    billingRepository.inAppProductRestored(purchaseInfo)
                }
            }
        }
    }

    // =============================================================================================================
    // products consuming
    // =============================================================================================================

    override fun onProductConsumed(purchaseInfo: PurchaseDetails) {
        val productId = purchaseInfo.productId

        // Only in-app products reach the repository on consumption; a consumed lifetime product is
        // matched here so that it falls through with no effect.
        when (productId) {
            in IProductKeysProvider.PRODUCTS_IDS_LIFETIME -> {
                // do nothing now
            }

            in IProductKeysProvider.PRODUCTS_IDS_INAPPS -> {
                billingRepository.scopesProvider.main.launch {
                    billingRepository.productConsumed(purchaseInfo)
                }
            }
        }
    }
}
