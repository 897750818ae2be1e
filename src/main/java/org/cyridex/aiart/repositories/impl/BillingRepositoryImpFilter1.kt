/*
 * Narrows a stream of purchase records to those whose product id belongs to the lifetime product
 * id set.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

fun Flow<PurchaseInfo>.filterLifetimePurchases(): Flow<PurchaseInfo> =
    filter { it.productId in IProductKeysProvider.PRODUCT_LIFETIME_IDS }
