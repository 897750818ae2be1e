/*
 * Publishes a purchase record, converted to domain form, as a purchase-success event.
 */
package org.cyridex.aiart.app.data.repository

import billing.PurchaseRecord

internal suspend fun BillingRepositoryImp.emitProductPurchaseEvent(
    purchaseInfo: PurchaseRecord,
) {
    val info = purchaseInfo.toDomain()
    _productPurchaseEventSuccess.emit(info)
}
