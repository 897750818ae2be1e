/*
 * Converts each product's details to the domain model and replaces the repository's whole
 * subscriptions-info map, so products missing from this update disappear.
 */
package org.cyridex.aiart.repositories.impl

import billing.ProductDetails

internal suspend fun Map<String, ProductDetails>.pricesUpdatedAction(billingRepository: BillingRepositoryImp) {
    val mapInfo = this
    billingRepository._subscriptionsInfo.value = mapInfo.map { (productId, skuDetails) ->
        productId to with(billingRepository) { skuDetails.toDomain() }
    }.toMap()
}
