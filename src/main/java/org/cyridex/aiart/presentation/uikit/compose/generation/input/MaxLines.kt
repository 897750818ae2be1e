/*
 * Maps line-count options to integers; UNDEFINED holds -1 rather than a count.
 */
package org.cyridex.aiart.presentation.uikit.compose.generation.input

internal enum class MaxLines(val value: Int) {
    UNDEFINED(-1),
    ONE(1),
    TWO(2),
}
