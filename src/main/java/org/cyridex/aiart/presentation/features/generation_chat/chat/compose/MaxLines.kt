/*
 * Private enum that pairs each line-limit name with an integer count; UNDEFINED holds -1.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose

private enum class MaxLines(
    val value: Int,
) {
    UNDEFINED(-1),
    ONE(1),
    TWO(2),
}
