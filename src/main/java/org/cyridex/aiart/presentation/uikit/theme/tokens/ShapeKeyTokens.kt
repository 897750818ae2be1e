/*
 * Enum keys naming corner shapes. A Top or End suffix marks a shape rounded only on those sides,
 * as ShapeTokens.Corner16Top is.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

enum class ShapeKeyTokens {
    CornerFull,
    CornerNone,
    Corner4,
    Corner8,
    Corner10,
    Corner12,
    Corner16,
    Corner20,
    Corner24,
    Corner28,
    Corner32,

    Corner4Top,
    Corner16End,
    Corner16Top,
    Corner28Top,

    CornerOutgoingMessageBubble,
    CornerIncomingMessageBubble,
    CornerCoinLabel,
}
