/*
 * Converts each price record to domain form under its own key and emits the map once; an empty
 * input emits an empty map.
 */
package org.cyridex.aiart.app.data.repository

import billing.SkuRecord

internal suspend fun BillingRepositoryImp.emitSubscriptionPrices(mapInfo: Map<String, SkuRecord>) {
    val map = mapInfo.map {
        it.key to it.value.toDomain()
    }.toMap()

    _subscriptionsSkuInfo.emit(map)
}
