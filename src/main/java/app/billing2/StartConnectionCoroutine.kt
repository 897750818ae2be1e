/*
 * Suspending wrapper that, like EnsureConnectionCoroutine, only calls startConnection on
 * BillingManager.
 */
package app.billing2

suspend fun StartConnectionCoroutine(billingManager: BillingManager) {
    billingManager.startConnection()
}
