/*
 * Number helpers that turn floats and doubles into display strings and round them to a given count
 * of fraction digits.
 */
package org.cyridex.aiart.presentation.uikit.util

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt

fun Float.formatNicely(): String =
    if (this % 1f == 0f) {
        this.toInt().toString()
    } else {
        this.toString()
    }

// useSystemLocale is currently not taken into account: the English locale is always used.
fun Double.formatNicely(
    fractionDigits: Int = 2,
    isGroupingUsed: Boolean = false,
    useSystemLocale: Boolean = true,
): String {
    val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
    numberFormat.isGroupingUsed = isGroupingUsed
    // With default arguments, 1234.5678 formats as "1234.57"; with grouping on it gives
    // "1,234.57".
    numberFormat.maximumFractionDigits = fractionDigits
    return numberFormat.format(this)
}

fun Double.roundTo(numFractionDigits: Int): Double {
    // Scales up, rounds to the nearest integer, then scales back. With 2 digits, 3.14159 becomes
    // 314.159, then 314, then 3.14.
    val scalingFactor = 10.0.pow(numFractionDigits)
    return (this * scalingFactor).roundToInt() / scalingFactor
}

fun Float.roundToDigits(digits: Int): Float {
    val scalingFactor = 10.0.pow(digits).toFloat()
    return (this * scalingFactor).roundToInt() / scalingFactor
}
