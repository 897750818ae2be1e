/*
 * Holds a purchase's product id, its token, and whether that purchase is a subscription.
 */
package org.cyridex.aiart.database.model.billing_server

data class BillingServerDb(
    val productId: String,
    val token: String,
    val isSubscription: Boolean,
) {
    companion object {
        const val TABLE_NAME = "BillingServerDb"
    }
}
