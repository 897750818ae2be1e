/*
 * Supplies the billing layer with the SKU lists from ISkuKeysProvider, sorted into consumable,
 * non-consumable and subscription groups, plus the store's public key string.
 */
package org.cyridex.aiart.app.providers

import billing.BillingKeysProvider

class SkuKeysProvider : BillingKeysProvider, ISkuKeysProvider {

    override fun getConsumableKeys(): List<String> {
        return ISkuKeysProvider.PRODUCTS_INAPPS_SKUS
    }

    override fun getNonConsumableKeys(): List<String> {
        // Non-consumables are the two lifetime SKUs.
        return ISkuKeysProvider.PRODUCT_LIFETIME_SKUS
    }

    override fun getSubscriptionKeys(): List<String> {
        return ISkuKeysProvider.SUBSCRIPTIONS_SKUS
    }

    /**
     * Returns the Base64-encoded RSA public key as decoded key
     */
    override fun getDecodedKey(): String {
        // Returns the constant unchanged; no decoding is done here.
        return CONSOLE_RSA_KEY
    }

    companion object {
        private const val CONSOLE_RSA_KEY =
            "YOUR_CONSOLE_RSA_PUBLIC_KEY"
    }
}
