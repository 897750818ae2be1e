/*
 * Price strategy for strings like 1,234.56, where commas group thousands and a dot marks decimals.
 */
package org.cyridex.aiart.presentation.features.banners

internal object CommaGroupedDoublePriceStrategy : YearlyPriceByWeekStrategy {

    /**
     * The pattern needs at least one comma group and a dot fraction, so it accepts 1,234.56 but
     * not 1,234.
     */
    private const val GROUPED_DOUBLE_REGEX = "[0-9]{1,3}(,[0-9]{3})+\\.[0-9]+"

    override fun matchPriceStringValue(price: String): String? = price.matchPriceValue(
        regex = GROUPED_DOUBLE_REGEX.toRegex()
    )

    override fun getPriceValue(price: String): Double? = price
        .replace(oldValue = ",", newValue = "")
        .toDoubleOrNull()

    /**
     * Formatting writes the same separators back.
     */
    override fun formatNicely(price: Double, originalPrice: String): String = price.formatGroupedNicely(
        groupingSeparator = ',',
        decimalSeparator = '.',
    )
}
