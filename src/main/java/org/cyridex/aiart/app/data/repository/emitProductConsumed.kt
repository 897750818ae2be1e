/*
 * Publishes a consumed purchase, converted to domain form, on the consumed-event flow.
 */
package org.cyridex.aiart.app.data.repository

import billing.PurchaseRecord

internal suspend fun BillingRepositoryImp.emitProductConsumed(
    purchaseInfo: PurchaseRecord,
) {
    val info = purchaseInfo.toDomain()
    _productConsumedEventSuccess.emit(info)
}
