package org.cyridex.aiart.app.data.model.capi

/**
 * A purchase to report, with the install's capi data.
 */
data class CapiPurchase(
    val capi: Capi,
    val price: Double,
    val currency: String?,
)
