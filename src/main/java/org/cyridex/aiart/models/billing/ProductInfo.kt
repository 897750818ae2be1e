package org.cyridex.aiart.models.billing

/**
 * A store product: its id, its store type (subscription or in-app) and its details.
 */
data class ProductInfo(
    val productId: String,
    val type: String,
    val productDetails: ProductDetails,
)
