/*
 * Publishes prices for two fixed product ids, each on its own flow as a single-entry map.
 */
package org.cyridex.aiart.app.data.repository

import billing.SkuRecord

internal suspend fun BillingRepositoryImp.emitProductPrices(mapInfo: Map<String, SkuRecord>) {
    // An absent id emits nothing, and the key check keeps the !! lookup from throwing.
    if (mapInfo.containsKey("aiart.android.lifetime_30")) {
        val info = mapInfo["aiart.android.lifetime_30"]!!.toDomain()
        _lifetimeSkuInfo.emit(mapOf("aiart.android.lifetime_30" to info))
    }
    if (mapInfo.containsKey("aiart.android.avatars_10")) {
        val info = mapInfo["aiart.android.avatars_10"]!!.toDomain()
        _someProductSkuInfo.emit(mapOf("aiart.android.avatars_10" to info))
    }
}
