/*
 * Holds a set of spacing and sizing values as Dp. Each constructor property defaults to a
 * DimenTokens constant, so a no-argument Dimens() yields the token set. The class works like a
 * hand-written data class: copy builds a new instance with some values overridden, and equals,
 * hashCode and toString cover the same twenty constructor properties. The properties declared in
 * the body (base, margin, toolbarHeight, spaceSmall, spaceTiny) are fixed to tokens, play no part
 * in equality, hashing or printing, and do not follow overridden constructor values.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.ui.unit.Dp
import org.cyridex.aiart.presentation.uikit.theme.tokens.DimenTokens

/**
 * None of copy, equals, hashCode or toString is generated. A new constructor property must be
 * added to all four by hand; if it is left out of equals, two instances that differ only in that
 * property compare equal.
 */
class Dimens(
    val largeMargin: Dp = DimenTokens.LargeMargin,
    val bigMargin: Dp = DimenTokens.BigMargin,
    val mediumMargin: Dp = DimenTokens.MediumMargin,
    val margin6: Dp = DimenTokens.Margin6,
    val margin12: Dp = DimenTokens.Margin12,
    val smallMargin: Dp = DimenTokens.SmallMargin,
    val iconSize24: Dp = DimenTokens.IconSize24,
    val defaultTopBarHeight: Dp = DimenTokens.DefaultTopBarHeight,
    val defaultAccentButtonHeight: Dp = DimenTokens.DefaultAccentButtonHeight,
    val defaultAccentSmallButtonHeight: Dp = DimenTokens.DefaultAccentSmallButtonHeight,
    val defaultAccentDialogButtonHeight: Dp = DimenTokens.DefaultAccentDialogButtonHeight,
    val defaultSquareAccentButtonHeight: Dp = DimenTokens.DefaultSquareAccentButtonHeight,
    val defaultCycleAccentButtonHeight: Dp = DimenTokens.DefaultCycleAccentButtonHeight,
    val defaultButtonBottomPadding: Dp = DimenTokens.DefaultButtonBottomPadding,
    val defaultButtonBottomSecondPadding: Dp = DimenTokens.DefaultButtonBottomSecondPadding,
    val defaultProgressSize: Dp = DimenTokens.DefaultProgressSize,
    val messageItemBubbleWidth: Dp = DimenTokens.MessageItemBubbleWidth,
    val messageItemBubbleButtonSize: Dp = DimenTokens.messageItemBubbleButtonSize,
    val defaultTabletLimitWidth: Dp = DimenTokens.DefaultTabletLimitWidth,
    val defaultTabletDialogWidth: Dp = DimenTokens.DefaultTabletDialogWidth
) {
    /**
     * Base unit and plain margin of the onboarding layouts; not constructor slots, so copy()
     * keeps the token values.
     */
    val base: Dp = DimenTokens.Base
    /**
     * margin reads DimenTokens.MediumMargin directly, not mediumMargin, so Dimens(mediumMargin =
     * x).margin still returns the token value.
     */
    val margin: Dp = DimenTokens.MediumMargin

    /** Toolbar height and the small/tiny gaps some screens name this way; not constructor slots. */
    val toolbarHeight: Dp = DimenTokens.DefaultTopBarHeight
    /**
     * Like margin, toolbarHeight and spaceSmall ignore any defaultTopBarHeight or smallMargin
     * passed to the constructor and always hold the token values.
     */
    val spaceSmall: Dp = DimenTokens.SmallMargin
    /**
     * Dividing a Dp by an Int yields a Dp, so a SmallMargin of 8.dp would give 4.dp here.
     */
    val spaceTiny: Dp = DimenTokens.SmallMargin / 2

    /**
     * Each parameter defaults to the current value, so copy(smallMargin = x) keeps the other
     * nineteen values. The arguments below are passed by position and all share the Dp type, so a
     * change in constructor order that is not mirrored here would still compile and swap values
     * silently.
     */
    fun copy(
        largeMargin: Dp = this.largeMargin,
        bigMargin: Dp = this.bigMargin,
        mediumMargin: Dp = this.mediumMargin,
        margin6: Dp = this.margin6,
        margin12: Dp = this.margin12,
        smallMargin: Dp = this.smallMargin,
        iconSize24: Dp = this.iconSize24,
        defaultTopBarHeight: Dp = this.defaultTopBarHeight,
        defaultAccentButtonHeight: Dp = this.defaultAccentButtonHeight,
        defaultAccentSmallButtonHeight: Dp = this.defaultAccentSmallButtonHeight,
        defaultAccentDialogButtonHeight: Dp = this.defaultAccentDialogButtonHeight,
        defaultSquareAccentButtonHeight: Dp = this.defaultSquareAccentButtonHeight,
        defaultCycleAccentButtonHeight: Dp = this.defaultCycleAccentButtonHeight,
        defaultButtonBottomPadding: Dp = this.defaultButtonBottomPadding,
        defaultButtonBottomSecondPadding: Dp = this.defaultButtonBottomSecondPadding,
        defaultProgressSize: Dp = this.defaultProgressSize,
        messageItemBubbleWidth: Dp = this.messageItemBubbleWidth,
        messageItemBubbleButtonSize: Dp = this.messageItemBubbleButtonSize,
        defaultTabletLimitWidth: Dp = this.defaultTabletLimitWidth,
        defaultTabletDialogWidth: Dp = this.defaultTabletDialogWidth
    ): Dimens = Dimens(
        largeMargin,
        bigMargin,
        mediumMargin,
        margin6,
        margin12,
        smallMargin,
        iconSize24,
        defaultTopBarHeight,
        defaultAccentButtonHeight,
        defaultAccentSmallButtonHeight,
        defaultAccentDialogButtonHeight,
        defaultSquareAccentButtonHeight,
        defaultCycleAccentButtonHeight,
        defaultButtonBottomPadding,
        defaultButtonBottomSecondPadding,
        defaultProgressSize,
        messageItemBubbleWidth,
        messageItemBubbleButtonSize,
        defaultTabletLimitWidth,
        defaultTabletDialogWidth
    )

    /**
     * Compares the twenty constructor properties one by one and returns false at the first
     * mismatch. The body-declared properties can be skipped because they hold the same token
     * constants in every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or non-Dimens argument fails here, because other?.javaClass is then null or a
        // different class. This check runs before the cast below, so the cast cannot throw.
        if (javaClass != other?.javaClass) return false

        // After this unchecked cast, other is smart-cast to Dimens for the comparisons that
        // follow.
        other as Dimens

        if (largeMargin != other.largeMargin) return false
        if (bigMargin != other.bigMargin) return false
        if (mediumMargin != other.mediumMargin) return false
        if (margin6 != other.margin6) return false
        if (margin12 != other.margin12) return false
        if (smallMargin != other.smallMargin) return false
        if (iconSize24 != other.iconSize24) return false
        if (defaultTopBarHeight != other.defaultTopBarHeight) return false
        if (defaultAccentButtonHeight != other.defaultAccentButtonHeight) return false
        if (defaultAccentSmallButtonHeight != other.defaultAccentSmallButtonHeight) return false
        if (defaultAccentDialogButtonHeight != other.defaultAccentDialogButtonHeight) return false
        // The cycle and square heights are checked in a different order than they are declared;
        // the order does not change the result.
        if (defaultCycleAccentButtonHeight != other.defaultCycleAccentButtonHeight) return false
        if (defaultSquareAccentButtonHeight != other.defaultSquareAccentButtonHeight) return false
        if (defaultButtonBottomPadding != other.defaultButtonBottomPadding) return false
        if (defaultButtonBottomSecondPadding != other.defaultButtonBottomSecondPadding) return false
        if (defaultProgressSize != other.defaultProgressSize) return false
        if (messageItemBubbleWidth != other.messageItemBubbleWidth) return false
        if (messageItemBubbleButtonSize != other.messageItemBubbleButtonSize) return false
        if (defaultTabletLimitWidth != other.defaultTabletLimitWidth) return false
        if (defaultTabletDialogWidth != other.defaultTabletDialogWidth) return false

        return true
    }

    /**
     * Mixes the same twenty properties that equals compares, so equal instances always produce
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = largeMargin.hashCode()
        // Each step multiplies the running value by 31 and adds the next property's hash; Int
        // overflow simply wraps around.
        result = 31 * result + bigMargin.hashCode()
        result = 31 * result + mediumMargin.hashCode()
        result = 31 * result + margin6.hashCode()
        result = 31 * result + margin12.hashCode()
        result = 31 * result + smallMargin.hashCode()
        result = 31 * result + iconSize24.hashCode()
        result = 31 * result + defaultTopBarHeight.hashCode()
        result = 31 * result + defaultAccentButtonHeight.hashCode()
        result = 31 * result + defaultAccentSmallButtonHeight.hashCode()
        result = 31 * result + defaultAccentDialogButtonHeight.hashCode()
        // This step uses the same swapped cycle and square order as equals. Any fixed order works,
        // as long as it stays the same between calls.
        result = 31 * result + defaultCycleAccentButtonHeight.hashCode()
        result = 31 * result + defaultSquareAccentButtonHeight.hashCode()
        result = 31 * result + defaultButtonBottomPadding.hashCode()
        result = 31 * result + defaultButtonBottomSecondPadding.hashCode()
        result = 31 * result + defaultProgressSize.hashCode()
        result = 31 * result + messageItemBubbleWidth.hashCode()
        result = 31 * result + messageItemBubbleButtonSize.hashCode()
        result = 31 * result + defaultTabletLimitWidth.hashCode()
        result = 31 * result + defaultTabletDialogWidth.hashCode()
        return result
    }

    /**
     * Prints only the constructor properties, in declaration order; the body-declared properties
     * such as spaceTiny do not appear.
     */
    override fun toString(): String {
        return "Dimens(largeMargin=$largeMargin, bigMargin=$bigMargin, mediumMargin=$mediumMargin, " +
            "margin6=$margin6, margin12=$margin12, smallMargin=$smallMargin, iconSize24=$iconSize24, " +
            "defaultTopBarHeight=$defaultTopBarHeight, defaultAccentButtonHeight=$defaultAccentButtonHeight, " +
            "defaultAccentSmallButtonHeight=$defaultAccentSmallButtonHeight, " +
            "defaultAccentDialogButtonHeight=$defaultAccentDialogButtonHeight, " +
            "defaultSquareAccentButtonHeight=$defaultSquareAccentButtonHeight, " +
            "defaultCycleAccentButtonHeight=$defaultCycleAccentButtonHeight, " +
            "defaultButtonBottomPadding=$defaultButtonBottomPadding, " +
            "defaultButtonBottomSecondPadding=$defaultButtonBottomSecondPadding, " +
            "defaultProgressSize=$defaultProgressSize, messageItemBubbleWidth=$messageItemBubbleWidth, " +
            "messageItemBubbleButtonSize=$messageItemBubbleButtonSize, " +
            "defaultTabletLimitWidth=$defaultTabletLimitWidth, defaultTabletDialogWidth=$defaultTabletDialogWidth)"
    }
}
