/*
 * Reads prices where commas group thousands and a dot starts the decimals, such as 1,234.56, and
 * writes the weekly amount back in the same style.
 */
package org.cyridex.aiart.app.view.subscription

internal object CommaGroupedDoublePriceStrategy : YearlyPriceByWeekStrategy {

    private const val GROUPED_DOUBLE_REGEX_1 = "[0-9]{1,3}(,[0-9]{3})+\\.[0-9]+"

    override fun matchPriceStringValue(price: String): String? = matchPriceValue(
        input = price,
        regex = GROUPED_DOUBLE_REGEX_1.toRegex()
    )

    /**
     * Dropping every comma turns "1,234.56" into "1234.56" before parsing.
     */
    override fun getPriceValue(price: String): Double? = price.replace(COMMA, "").toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String = formatGroupedNicely(
        amount = price,
        groupingSeparator = COMMA.single(),
        decimalSeparator = DOT.single()
    )
}
