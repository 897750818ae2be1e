/*
 * Builds percent labels by plain concatenation: format(42, "%") gives "42%".
 */
package formatters

/** Writes a percentage as its number followed by the given percent sign text. */
object PercentFormatter {
    fun format(value: Int, percentText: String): String = "$value$percentText"
}
