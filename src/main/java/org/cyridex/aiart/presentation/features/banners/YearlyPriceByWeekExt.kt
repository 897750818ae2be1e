package org.cyridex.aiart.presentation.features.banners

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToLong

private const val WEEKS_IN_YEAR = 52
internal const val COMMA = ","
internal const val DOT = "."

/**
 * @param groupingSeparator Thousands separators
 * @param decimalSeparator Decimal separator
 */
internal fun Double.formatGroupedNicely(groupingSeparator: Char, decimalSeparator: Char) : String {
    val symbols = DecimalFormatSymbols().apply {
        this.groupingSeparator = groupingSeparator
        this.decimalSeparator = decimalSeparator
    }
    // The ".00" pattern always prints two decimals and "#,##0" groups by three, so 1234.5 prints
    // as "1 234,50" with a space and a comma.
    val format = DecimalFormat("#,##0.00", symbols)

    return format.format(this)
}

private fun String.innerLocalePrice(): String? {
    // Order matters: the space-grouped pattern is tried before the plain one, so a plain match
    // never claims only the tail of a grouped number.
    val strategy: YearlyPriceByWeekStrategy = listOf(
        SpaceGroupedDoublePriceStrategy,
        CommaGroupedDoublePriceStrategy,
        DotGroupedDoublePriceStrategy,
        DoublePriceStrategy,
    ).firstNotNullOfOrNull { it.takeIf { candidate -> candidate.matchPriceStringValue(this) != null } }
        ?: return null

    // The matched substring is the part that gets swapped out, so any currency symbols or words
    // around it stay as they were.
    val priceString = strategy.matchPriceStringValue(this) ?: return null

    val price = strategy.getPriceValue(priceString) ?: return null

    return replace(priceString, strategy.formatNicely(price, priceString))
}

/**
 * Parse the price from the string.
 * @return Localized price, or an empty string when no price is found.
 */
fun String.localePrice(): String = innerLocalePrice().orEmpty()

/**
 * @return Price divided by 52 and then localized.
 * @see localePrice For the more details about processing logic
 */
fun String.localeYearlyPriceByWeek(): String? {
    val strategy: YearlyPriceByWeekStrategy = listOf(
        SpaceGroupedDoublePriceStrategy,
        CommaGroupedDoublePriceStrategy,
        DotGroupedDoublePriceStrategy,
        DoublePriceStrategy,
    ).firstNotNullOfOrNull { it.takeIf { candidate -> candidate.matchPriceStringValue(this) != null } }
        ?: return null

    val priceString = strategy.matchPriceStringValue(this) ?: return null
    val price = strategy.getPriceValue(priceString) ?: return null

    // Year price divided by the number of weeks, rounded to cents
    val pricePerDay = ((price / WEEKS_IN_YEAR) * 100).roundToLong() / 100.0

    // Only the first occurrence of the matched text is replaced; returns null, not empty, when no
    // strategy matches.
    return replace(priceString, strategy.formatNicely(pricePerDay, priceString))
}

internal fun String.matchPriceValue(regex: Regex): String? =
    regex.find(this)?.value
