/*
 * Holds a purchase's product id and token, and whether it is a subscription.
 */
package org.cyridex.aiart.models.billing

data class BillingServerPurchase(
    val productId: String,
    val purchaseToken: String,
    val isSubscription: Boolean,
)
