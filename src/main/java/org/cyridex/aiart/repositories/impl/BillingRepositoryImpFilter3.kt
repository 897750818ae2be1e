/*
 * Narrows a stream of purchase records to those whose product id appears in SOME_PRODUCT_IDS.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

fun Flow<PurchaseInfo>.filterSomeProductIds(): Flow<PurchaseInfo> =
    filter { it.productId in IProductKeysProvider.SOME_PRODUCT_IDS }
