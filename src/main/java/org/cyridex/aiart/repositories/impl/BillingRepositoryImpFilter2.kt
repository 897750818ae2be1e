/*
 * Keeps only purchases whose product id is in the lifetime set, the same test
 * filterLifetimePurchases applies.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.providers.IProductKeysProvider

fun Flow<PurchaseInfo>.filterLifetimeSubscriptions(): Flow<PurchaseInfo> =
    filter { it.productId in IProductKeysProvider.PRODUCT_LIFETIME_IDS }
