/*
 * Holds a fixed set of text styles, each built by copying DefaultTextStyle and overriding weight
 * and size, and sometimes line height. Font family and style are never set here, so every entry
 * inherits them from DefaultTextStyle, and changing that base changes all of them together. Styles
 * that set no lineHeight keep the default's unspecified value, so their line spacing follows the
 * font's own metrics. The Onboarding group is built the same way as the first group and differs
 * only in its names and values.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

/**
 * The values are read-only and are created once, on first access to the object; TextStyle is
 * immutable, so a caller that needs a variant can call copy on a token instead of adding a
 * near-duplicate.
 */
public object TypographyTokens {
    // Roboto
    public val Roboto28Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
    )

    /**
     * A 24sp line height over a 20sp font gives a 1.2 ratio; Roboto20Medium sets no line height,
     * so it spaces lines differently at the same size.
     */
    public val Roboto20Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
        lineHeight = 24.sp
    )

    public val Roboto20Medium: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
    )

    public val Roboto17Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp
    )

    public val Roboto17Medium: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp
    )

    public val Roboto17Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp
    )

    public val Roboto15Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp
    )

    public val Roboto15Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp
    )

    public val Roboto14Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    )

    public val Roboto14Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp
    )

    /**
     * A fixed 18sp line height for 13sp text is about 1.38 times the size; Roboto13Regular keeps
     * the default spacing instead.
     */
    public val Roboto13Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        lineHeight = 18.sp
    )

    public val Roboto13Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp
    )

    public val Roboto12Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp
    )

    public val Roboto12Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp
    )

    public val Roboto11Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 11.sp
    )

    public val Roboto10Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 10.sp,
    )

    // Onboarding

    public val OnboardingRoboto36Black: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Black,
        fontSize = 36.sp,
    )

    public val OnboardingRoboto36Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 36.sp,
    )

    public val OnboardingRoboto22Light: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Light,
        fontSize = 22.sp,
    )

    public val OnboardingRoboto24Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
    )

    public val OnboardingRoboto18Light: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Light,
        fontSize = 18.sp,
    )

    public val OnboardingRoboto13Light: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Light,
        fontSize = 13.sp,
        lineHeight = 18.sp,
    )

    public val OnboardingRoboto20Medium: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
    )

    /**
     * 40sp over 36sp is about 1.11, tighter than the 22sp and 13sp onboarding styles that also fix
     * a line height.
     */
    public val OnboardingRoboto36ExtraBold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 36.sp,
        lineHeight = 40.sp,
    )

    public val OnboardingRoboto20Light: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Light,
        fontSize = 20.sp,
    )

    public val OnboardingRoboto22Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 22.sp,
        lineHeight = 30.sp
    )

    /**
     * The line height is fractional: 18.8sp over 13sp, or about 1.45, slightly looser than the
     * 18sp of OnboardingRoboto13Light at the same size.
     */
    public val OnboardingRoboto13Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 18.8.sp
    )

    public val OnboardingRoboto28Bold: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
    )

    public val OnboardingRoboto14Regular: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
    )

    /**
     * This is the only 16sp style in the object, so other 16sp text needs a new token or a copy of
     * this one.
     */
    public val OnboardingRoboto16Medium: TextStyle = DefaultTextStyle.copy(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
    )
}
