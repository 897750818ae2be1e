/*
 * Contract for one price format: find the price text, parse it to a number, and reprint a computed
 * value in that format.
 */
package org.cyridex.aiart.presentation.features.banners

internal interface YearlyPriceByWeekStrategy {

    fun matchPriceStringValue(price: String): String?

    fun getPriceValue(price: String): Double?

    fun formatNicely(price: Double, originalPrice: String): String

}
