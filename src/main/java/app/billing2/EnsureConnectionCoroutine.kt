/*
 * Suspending wrapper that only calls startConnection on the given BillingManager.
 */
package app.billing2

suspend fun EnsureConnectionCoroutine(billingManager: BillingManager) {
    billingManager.startConnection()
}
