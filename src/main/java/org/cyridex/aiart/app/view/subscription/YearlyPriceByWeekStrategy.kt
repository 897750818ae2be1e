/*
 * Strategy contract: find a price substring, parse it, and format the weekly result in its style.
 */
package org.cyridex.aiart.app.view.subscription

internal interface YearlyPriceByWeekStrategy {

    fun matchPriceStringValue(price: String): String?

    fun getPriceValue(price: String): Double?

    fun formatNicely(price: Double, originalPrice: String): String
}
