/*
 * Handles prices with dot-style grouping and a comma before the decimals, such as 1.234,56, and
 * writes the weekly amount back in that style.
 */
package org.cyridex.aiart.app.view.subscription

internal object DotGroupedDoublePriceStrategy : YearlyPriceByWeekStrategy {

    private const val GROUPED_DOUBLE_REGEX_2 = "[0-9]{1,3}(.[0-9]{3})+\\,[0-9]+"

    override fun matchPriceStringValue(price: String): String? = matchPriceValue(
        input = price,
        regex = GROUPED_DOUBLE_REGEX_2.toRegex()
    )

    /**
     * The order matters: dots go first, then the comma becomes a point, so "1.234,56" becomes
     * "1234.56".
     */
    override fun getPriceValue(price: String): Double? = price
        .replace(DOT, "")
        .replace(COMMA, ".")
        .toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String = formatGroupedNicely(
        amount = price,
        groupingSeparator = DOT.single(),
        decimalSeparator = COMMA.single()
    )
}
