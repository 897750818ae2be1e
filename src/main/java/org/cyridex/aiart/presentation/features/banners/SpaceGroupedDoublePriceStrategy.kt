/*
 * Parses space-grouped prices such as "1 234,50" by stripping the spaces and turning a comma into
 * a dot, then reprints them with non-breaking grouping.
 */
package org.cyridex.aiart.presentation.features.banners

internal object SpaceGroupedDoublePriceStrategy : YearlyPriceByWeekStrategy {

    /**
     * Needs at least one spaced three-digit group and a decimal part, so "1234,50" and "1 234" do
     * not match.
     */
    private const val GROUPED_DOUBLE_REGEX_3 = "[0-9]{1,3}([ \u00A0][0-9]{3})+[.,][0-9]+"

    override fun matchPriceStringValue(price: String): String? =
        price.matchPriceValue(regex = GROUPED_DOUBLE_REGEX_3.toRegex())

    override fun getPriceValue(price: String): Double? =
        price.replace("[ \u00A0]".toRegex(), "").replace(oldValue = COMMA, newValue = DOT).toDoubleOrNull()

    override fun formatNicely(price: Double, originalPrice: String): String =
        price.formatGroupedNicely(
            groupingSeparator = '\u00A0',
            decimalSeparator = if (originalPrice.contains(COMMA)) ',' else '.',
        )

}
