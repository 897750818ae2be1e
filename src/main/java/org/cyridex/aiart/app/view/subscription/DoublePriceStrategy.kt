/*
 * Fallback for plain decimals without grouping, such as 49.99 or 49,99, which accepts either
 * separator and keeps the original's separator in the output.
 */
package org.cyridex.aiart.app.view.subscription

import org.cyridex.aiart.presentation.uikit.util.formatNicely

internal object DoublePriceStrategy : YearlyPriceByWeekStrategy {

    private const val DOUBLE_REGEX = "[0-9]{1,13}([.,][0-9]+)"

    override fun matchPriceStringValue(price: String): String? = matchPriceValue(
        input = price,
        regex = DOUBLE_REGEX.toRegex()
    )

    override fun getPriceValue(price: String): Double? = price.replace(COMMA, DOT).toDoubleOrNull()

    override fun formatNicely(
        price: Double,
        originalPrice: String
    ): String = price.formatNicely(
        2,
        true,
        false
    )
        .let {
            // A comma in the original price means the formatted text uses commas too.
            if (originalPrice.contains(COMMA)) {
                it.replace(DOT, COMMA)
            } else {
                it.replace(COMMA, DOT)
            }
        }
}
