package org.cyridex.aiart.repositories.impl

import o4.BillingProductDetails
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

/**
 * Handles the event when product prices are updated.
 * It extracts and updates lifetime and inapps product infos in the repository.
 */
internal class PricesUpdatedHandler(
    private val listener: BillingListener,
    private val mapInfo: Map<String, BillingProductDetails>,
    private val repository: BillingRepositoryImp,
) {
    /**
     * Lifetime products are extracted and emitted before inapp products, so collectors of the
     * lifetime info see the update first.
     */
    suspend operator fun invoke() {
        listener.extract(IProductKeysProvider.PRODUCTS_IDS_LIFETIME, mapInfo) {
            repository._lifetimeInfo.emit(it)
        }

        // Both extracts use the same price map, and each emits only what is found for its own
        // product id list.
        listener.extract(IProductKeysProvider.PRODUCTS_IDS_INAPPS, mapInfo) {
            repository._someProductInfo.emit(it)
        }
    }
}
