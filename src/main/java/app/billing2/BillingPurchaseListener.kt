/*
 * Receives billing-client purchase and setup callbacks and forwards them to BillingManager,
 * picking the action by response code. Code 0 hands the purchases on as a non-restore update, 7
 * marks the query complete, 5 reports an error with the debug message, and 1 only logs.
 */
package app.billing2

import app.billing.client.BillingClientStateListener
import app.billing.client.Logger2
import app.billing.client.PurchasesUpdatedListener

class BillingPurchaseListener(
    val billingManager: BillingManager,
) : PurchasesUpdatedListener, BillingClientStateListener {

    override fun onPurchasesUpdated(result: Logger2, purchases: List<Any?>?) {
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        billingManager.logState()
        // Codes other than 0, 1, 5 and 7 do nothing beyond the logState call above.
        when (responseCode) {
            0 -> {
                purchases.toString()
                billingManager.logState()
                billingManager.handlePurchases(purchases, isFromRestore = false)
            }

            1 -> {
                billingManager.logState()
            }

            7 -> {
                billingManager.logState()
                billingManager.onQueryComplete()
            }

            5 -> {
                billingManager.reportError("Billing developer error: $debugMessage")
            }
        }
    }

    override fun onBillingSetupFinished(result: Logger2) {
        result.toString()
        billingManager.logState()
    }
}
