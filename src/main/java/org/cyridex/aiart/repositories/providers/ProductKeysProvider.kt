/*
 * Serves the ID lists from IProductKeysProvider to billing: the in-app list as consumable, the
 * lifetime list as non-consumable, and the subscription list.
 */
package org.cyridex.aiart.repositories.providers

import billing.BillingKeysProvider

class ProductKeysProvider : BillingKeysProvider, IProductKeysProvider {

    override fun getConsumableKeys(): List<String> {
        return IProductKeysProvider.PRODUCTS_IDS_INAPPS
    }

    override fun getNonConsumableKeys(): List<String> {
        return IProductKeysProvider.PRODUCT_LIFETIME_IDS
    }

    override fun getSubscriptionKeys(): List<String> {
        return IProductKeysProvider.SUBSCRIPTIONS_PRODUCT_IDS
    }

    /**
     * Returns the stored constant as is, and nothing is decoded here.
     */
    override fun getDecodedKey(): String {
        return CONSOLE_RSA_KEY
    }

    companion object {
        private const val CONSOLE_RSA_KEY =
            "YOUR_CONSOLE_RSA_PUBLIC_KEY"
    }
}
