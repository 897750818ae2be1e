/*
 * Publishes a restored purchase, converted to domain form, on the _someProductPurchased flow.
 */
package org.cyridex.aiart.app.data.repository

import billing.PurchaseRecord

internal suspend fun BillingRepositoryImp.emitSomeProductRestored(
    purchaseInfo: PurchaseRecord,
) {
    val info = purchaseInfo.toDomain()
    _someProductPurchased.emit(info)
}
