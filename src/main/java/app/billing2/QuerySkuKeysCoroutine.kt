/*
 * Queries subscription keys as "subs", then consumable and non-consumable keys as "inapp", then
 * calls onQueryComplete.
 */
package app.billing2

suspend fun QuerySkuKeysCoroutine(billingManager: BillingManager) {
    billingManager.querySkus(billingManager.skuKeys.subscriptionKeys, "subs")
    billingManager.querySkus(billingManager.skuKeys.consumableKeys, "inapp")
    billingManager.querySkus(billingManager.skuKeys.nonConsumableKeys, "inapp")
    billingManager.onQueryComplete()
}
