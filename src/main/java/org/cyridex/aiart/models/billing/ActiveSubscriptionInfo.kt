/*
 * Pairs a purchase time with an active subscription's product info.
 */
package org.cyridex.aiart.models.billing

data class ActiveSubscriptionInfo(
    val purchaseTime: Long,
    val productInfo: ProductInfo,
)
