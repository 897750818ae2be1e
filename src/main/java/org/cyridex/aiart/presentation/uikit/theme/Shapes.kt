/*
 * Groups the app's named corner shapes into one theme value, each defaulting to the matching
 * ShapeTokens entry. A caller builds a default set with no arguments, or overrides single shapes
 * by name in the constructor or in copy. copy, equals and hashCode all cover the same fifteen
 * fields, so two sets that compare equal also hash equal.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.ui.graphics.Shape
import org.cyridex.aiart.presentation.uikit.theme.tokens.ShapeTokens
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Each constructor parameter is also a read-only property. cornerNone is the only one typed as the
 * general Shape, so any shape fits there, while the rest must be RoundedCornerShape. Because this
 * is a plain class, copy, equals and hashCode below are written out by hand.
 */
class Shapes(
    val cornerFull: RoundedCornerShape = ShapeTokens.CornerFull,
    val cornerNone: Shape = ShapeTokens.CornerNone,
    val corner4: RoundedCornerShape = ShapeTokens.Corner4,
    val corner8: RoundedCornerShape = ShapeTokens.Corner8,
    val corner10: RoundedCornerShape = ShapeTokens.Corner10,
    val corner12: RoundedCornerShape = ShapeTokens.Corner12,
    val corner16: RoundedCornerShape = ShapeTokens.Corner16,
    val corner20: RoundedCornerShape = ShapeTokens.Corner20,
    val corner24: RoundedCornerShape = ShapeTokens.Corner24,
    val corner28: RoundedCornerShape = ShapeTokens.Corner28,
    val corner32: RoundedCornerShape = ShapeTokens.Corner32,
    val corner16Top: RoundedCornerShape = ShapeTokens.Corner16Top,
    val cornerOutgoingMessageBubble: RoundedCornerShape = ShapeTokens.CornerOutgoingMessageBubble,
    val cornerIncomingMessageBubble: RoundedCornerShape = ShapeTokens.CornerIncomingMessageBubble,
    val cornerCoinLabel: RoundedCornerShape = ShapeTokens.CornerCoinLabel,
) {

    // corner28 comes before corner24 in this parameter list
    fun copy(
        cornerFull: RoundedCornerShape = this.cornerFull,
        cornerNone: Shape = this.cornerNone,
        corner4: RoundedCornerShape = this.corner4,
        corner8: RoundedCornerShape = this.corner8,
        corner10: RoundedCornerShape = this.corner10,
        corner12: RoundedCornerShape = this.corner12,
        corner16: RoundedCornerShape = this.corner16,
        corner20: RoundedCornerShape = this.corner20,
        corner28: RoundedCornerShape = this.corner28,
        corner24: RoundedCornerShape = this.corner24,
        corner32: RoundedCornerShape = this.corner32,
        corner16Top: RoundedCornerShape = this.corner16Top,
        cornerOutgoingMessageBubble: RoundedCornerShape = this.cornerOutgoingMessageBubble,
        cornerIncomingMessageBubble: RoundedCornerShape = this.cornerIncomingMessageBubble,
        cornerCoinLabel: RoundedCornerShape = this.cornerCoinLabel,
    ): Shapes = Shapes(
        cornerFull,
        cornerNone,
        corner4,
        corner8,
        corner10,
        corner12,
        corner16,
        corner20,
        corner24,
        corner28,
        corner32,
        corner16Top,
        cornerOutgoingMessageBubble,
        cornerIncomingMessageBubble,
        cornerCoinLabel,
    )

    /**
     * Compares two sets field by field and returns false at the first shape that differs. Each
     * shape's own equals decides whether two corners match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact Shapes class. When other is null, other?.javaClass is null, so the
        // check fails and the method returns false before the cast below.
        if (Shapes::class.java != other?.javaClass) return false
        other as Shapes
        // The fields are checked in constructor order, with corner24 before corner28, and all
        // fifteen are covered.
        if (cornerFull != other.cornerFull) return false
        if (cornerNone != other.cornerNone) return false
        if (corner4 != other.corner4) return false
        if (corner8 != other.corner8) return false
        if (corner10 != other.corner10) return false
        if (corner12 != other.corner12) return false
        if (corner16 != other.corner16) return false
        if (corner20 != other.corner20) return false
        if (corner24 != other.corner24) return false
        if (corner28 != other.corner28) return false
        if (corner32 != other.corner32) return false
        if (corner16Top != other.corner16Top) return false
        if (cornerOutgoingMessageBubble != other.cornerOutgoingMessageBubble) return false
        if (cornerIncomingMessageBubble != other.cornerIncomingMessageBubble) return false
        if (cornerCoinLabel != other.cornerCoinLabel) return false
        return true
    }

    /**
     * Folds every field's hash with the step result = (hash + result) * 31. Int overflow wraps
     * silently, so large values are expected and harmless.
     */
    override fun hashCode(): Int {
        // The fold is seeded with corner8 rather than the first field. For example, if corner8
        // hashes to 1 and cornerFull to 2, the result after the next line is (2 + 31) * 31 = 1023.
        var result = corner8.hashCode() * 31
        result = (cornerFull.hashCode() + result) * 31
        result = (cornerNone.hashCode() + result) * 31
        result = (corner4.hashCode() + result) * 31
        result = (corner10.hashCode() + result) * 31
        result = (corner12.hashCode() + result) * 31
        result = (corner16.hashCode() + result) * 31
        result = (corner20.hashCode() + result) * 31
        result = (corner24.hashCode() + result) * 31
        result = (corner28.hashCode() + result) * 31
        result = (corner32.hashCode() + result) * 31
        result = (corner16Top.hashCode() + result) * 31
        result = (cornerOutgoingMessageBubble.hashCode() + result) * 31
        result = (cornerIncomingMessageBubble.hashCode() + result) * 31
        // The last field is added without a final multiply by 31.
        return cornerCoinLabel.hashCode() + result
    }
}
