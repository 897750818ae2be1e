/*
 * Handles prices whose thousands are split by a plain or non-breaking space, such as 1 234,56;
 * yearlyPriceByWeek tries this strategy first.
 */
package org.cyridex.aiart.app.view.subscription

internal object SpaceGroupedDoublePriceStrategy : YearlyPriceByWeekStrategy {

    // Groups are separated by a regular or a non-breaking space
    private const val GROUPED_DOUBLE_REGEX_3 = "[0-9]{1,3}([ \u00A0][0-9]{3})+[.,][0-9]+"

    override fun matchPriceStringValue(price: String): String? = matchPriceValue(
        input = price,
        regex = GROUPED_DOUBLE_REGEX_3.toRegex()
    )

    /**
     * Strips both kinds of space and turns a comma into a point, so "1 234,56" becomes "1234.56".
     */
    override fun getPriceValue(price: String): Double? = price
        .replace("[ \u00A0]".toRegex(), "")
        .replace(COMMA, ".")
        .toDoubleOrNull()

    /**
     * Output always groups with a non-breaking space and uses a comma decimal separator only if
     * the original had one.
     */
    override fun formatNicely(price: Double, originalPrice: String): String =
        formatGroupedNicely(
            amount = price,
            groupingSeparator = '\u00A0',
            decimalSeparator = if (originalPrice.contains(COMMA.single())) COMMA.single() else DOT.single()
        )
}
