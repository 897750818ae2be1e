/*
 * Suspending wrapper that only calls queryPurchases on the given BillingManager.
 */
package app.billing2

suspend fun QueryPurchasesCoroutine(billingManager: BillingManager) {
    billingManager.queryPurchases()
}
