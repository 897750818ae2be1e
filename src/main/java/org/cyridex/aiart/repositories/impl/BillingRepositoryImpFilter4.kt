/*
 * Keeps only purchases whose product id is in SOME_PRODUCT_IDS, the same test filterSomeProductIds
 * applies.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

fun Flow<PurchaseInfo>.filterSomeProductIdsFromSources(): Flow<PurchaseInfo> =
    filter { it.productId in IProductKeysProvider.SOME_PRODUCT_IDS }
