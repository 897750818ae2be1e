/*
 * BillingServiceImpl reads these on every query and purchase update, so a change takes effect on
 * the next call.
 */
package billing

/**
 * Product ids per purchase type and the store's public key used to check purchase signatures.
 */
interface BillingKeysProvider {
    fun getConsumableKeys(): List<String>
    fun getNonConsumableKeys(): List<String>
    fun getSubscriptionKeys(): List<String>
    fun getDecodedKey(): String
}
