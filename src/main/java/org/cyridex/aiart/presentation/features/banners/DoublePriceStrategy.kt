/*
 * Price strategy for ungrouped decimals such as 4.99 or 4,99, whose output keeps whichever
 * separator the original string used.
 */
package org.cyridex.aiart.presentation.features.banners

import org.cyridex.aiart.presentation.uikit.util.formatNicely

internal object DoublePriceStrategy : YearlyPriceByWeekStrategy {

    /**
     * Up to 13 integer digits followed by a required dot or comma fraction.
     */
    private const val DOUBLE_REGEX = "[0-9]{1,13}([.,][0-9]+)"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        regex = DOUBLE_REGEX.toRegex()
    )

    override fun getPriceValue(price: String): Double? = price
        .replace(oldValue = ",", newValue = ".")
        .toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String {
        val defaultFormat = price.formatNicely(2, true, false)
        // The output follows the original: if originalPrice contains any comma, every dot becomes
        // a comma, and otherwise every comma becomes a dot.
        return if (originalPrice.contains(",")) {
            defaultFormat.replace(".", ",")
        } else {
            defaultFormat.replace(",", ".")
        }
    }
}
