package org.cyridex.aiart.app.view.subscription

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

internal const val COMMA = ","
internal const val DOT = "."
private const val WEEKS_IN_YEAR = 52

internal fun formatGroupedNicely(amount: Double, groupingSeparator: Char, decimalSeparator: Char): String {
    val symbols = DecimalFormatSymbols()
    symbols.groupingSeparator = groupingSeparator
    symbols.decimalSeparator = decimalSeparator
    // Always two decimals; values below 1 keep their leading zero, because the integer part of
    // the pattern ends in "0".
    val grouped3Decimals = DecimalFormat("#,##0.00", symbols).format(amount)
    return grouped3Decimals
}

internal fun matchPriceValue(input: String, regex: Regex) = regex.find(input)?.value

/**
 * Replaces the yearly price found in the string with the weekly amount,
 * using the first strategy whose pattern matches.
 */
fun String.yearlyPriceByWeek(): String? {
    // Order matters: grouped patterns go first, since the plain pattern would match only part of a
    // grouped number such as "1,234.56".
    var strategy: YearlyPriceByWeekStrategy = SpaceGroupedDoublePriceStrategy
    var match = strategy.matchPriceStringValue(this)
    if (match == null) {
        strategy = CommaGroupedDoublePriceStrategy
        match = strategy.matchPriceStringValue(this)
    }
    if (match == null) {
        strategy = DotGroupedDoublePriceStrategy
        match = strategy.matchPriceStringValue(this)
    }
    if (match == null) {
        strategy = DoublePriceStrategy
        match = strategy.matchPriceStringValue(this)
    }
    if (match == null) {
        return null
    }
    return strategy
        .getPriceValue(match)
        ?.let { priceValue ->
            replace(
                oldValue = match,
                newValue = priceValue
                    .div(WEEKS_IN_YEAR)
                    .let { amount -> Math.round(amount * 100).div(100.0) }
                    .let { amount -> strategy.formatNicely(amount, match) },
            )
        }
}
