/*
 * Closed set of availability outcomes; the with-ads and without-ads variants also carry whether a
 * premium style is available.
 */
package org.cyridex.aiart.models

sealed interface Availability {
    data object NotAvailable : Availability

    data object AvailableByPrem : Availability

    data object AvailableWithOneSpecialGeneration : Availability

    data class AvailableWithoutAds(
        val isPremStyleAvailable: Boolean,
    ) : Availability

    data class AvailableWithAds(
        val isPremStyleAvailable: Boolean,
    ) : Availability
}
