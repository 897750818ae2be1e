package org.cyridex.aiart.presentation.features.banners.model

/**
 * Price of a one-product banner: the full price, the localised price line and the discount in
 * percent.
 */
data class PriceUi(
    val fullPrice: String,
    val localePrice: String,
    val discount: Int,
)
