package billing

/**
 * Receives every event of a BillingService.
 */
interface BillingListener : BillingClientConnectionListener, SubscriptionListener, PurchaseListener, HistoryListener
