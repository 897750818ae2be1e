/*
 * Bundles the theme's text styles as Compose TextStyle values, each defaulting to the
 * TypographyTokens entry of the matching name, so a caller can override any subset when building a
 * theme. copy derives a new instance from an existing one with chosen styles swapped out. equals
 * and hashCode cover the 29 constructor styles field by field. The three styles declared in the
 * class body always come from the tokens and take no part in copy, equality or hashing.
 */
package org.cyridex.aiart.presentation.uikit.theme

import androidx.compose.ui.text.TextStyle
import org.cyridex.aiart.presentation.uikit.theme.tokens.TypographyTokens

/**
 * With no arguments this yields the plain token set. Every slot has the same type, so a positional
 * call is checked only by count and type, never by meaning.
 */
public class Typography(
    val roboto28Bold: TextStyle = TypographyTokens.Roboto28Bold,
    val roboto20Bold: TextStyle = TypographyTokens.Roboto20Bold,
    val roboto20Medium: TextStyle = TypographyTokens.Roboto20Medium,
    val roboto17Bold: TextStyle = TypographyTokens.Roboto17Bold,
    val roboto17Medium: TextStyle = TypographyTokens.Roboto17Medium,
    val roboto17Regular: TextStyle = TypographyTokens.Roboto17Regular,
    val roboto15Bold: TextStyle = TypographyTokens.Roboto15Bold,
    val roboto15Regular: TextStyle = TypographyTokens.Roboto15Regular,
    val roboto14Bold: TextStyle = TypographyTokens.Roboto14Bold,
    val roboto14Regular: TextStyle = TypographyTokens.Roboto14Regular,
    val roboto13Bold: TextStyle = TypographyTokens.Roboto13Bold,
    val roboto13Regular: TextStyle = TypographyTokens.Roboto13Regular,
    val roboto12Bold: TextStyle = TypographyTokens.Roboto12Bold,
    val roboto12Regular: TextStyle = TypographyTokens.Roboto12Regular,
    val roboto11Bold: TextStyle = TypographyTokens.Roboto11Bold,
    val roboto10Regular: TextStyle = TypographyTokens.Roboto10Regular,
    val onboardingRoboto36Black: TextStyle = TypographyTokens.OnboardingRoboto36Black,
    val onboardingRoboto22Light: TextStyle = TypographyTokens.OnboardingRoboto22Light,
    val onboardingRoboto24Bold: TextStyle = TypographyTokens.OnboardingRoboto24Bold,
    val onboardingRoboto18Light: TextStyle = TypographyTokens.OnboardingRoboto18Light,
    val onboardingRoboto13Light: TextStyle = TypographyTokens.OnboardingRoboto13Light,
    val onboardingRoboto20Medium: TextStyle = TypographyTokens.OnboardingRoboto20Medium,
    val onboardingRoboto36ExtraBold: TextStyle = TypographyTokens.OnboardingRoboto36ExtraBold,
    val onboardingRoboto20Light: TextStyle = TypographyTokens.OnboardingRoboto20Light,
    val onboardingRoboto22Bold: TextStyle = TypographyTokens.OnboardingRoboto22Bold,
    val onboardingRoboto13Regular: TextStyle = TypographyTokens.OnboardingRoboto13Regular,
    val onboardingRoboto28Bold: TextStyle = TypographyTokens.OnboardingRoboto28Bold,
    val onboardingRoboto14Regular: TextStyle = TypographyTokens.OnboardingRoboto14Regular,
    val onboardingRoboto16Medium: TextStyle = TypographyTokens.OnboardingRoboto16Medium,
) {
    /**
     * Onboarding text in regular weight; not a constructor slot, so copy() keeps the token value.
     */
    val onboardingRoboto36Regular: TextStyle = TypographyTokens.OnboardingRoboto36Regular

    /** Headline and small title styles some screens name this way; not constructor slots. */
    val headline: TextStyle = TypographyTokens.Roboto20Bold
    // Both values are fixed to the tokens, so they ignore overrides: Typography(roboto15Bold =
    // x).titleSmall still returns TypographyTokens.Roboto15Bold, not x.
    val titleSmall: TextStyle = TypographyTokens.Roboto15Bold


    // Each default reads the current instance, so copy() with no arguments returns an instance
    // equal to this one. The arguments are handed to the constructor by position, so their order
    // here must track the constructor's order exactly; a swap would compile and silently put one
    // style in another's slot. To change onboardingRoboto22Bold through copy, a caller must pass
    // the parameter named onboardingRoboto20Bold, because no parameter carries the old name.
    fun copy(
        roboto28Bold: TextStyle = this.roboto28Bold,
        roboto20Bold: TextStyle = this.roboto20Bold,
        roboto20Medium: TextStyle = this.roboto20Medium,
        roboto17Bold: TextStyle = this.roboto17Bold,
        roboto17Medium: TextStyle = this.roboto17Medium,
        roboto17Regular: TextStyle = this.roboto17Regular,
        roboto15Bold: TextStyle = this.roboto15Bold,
        roboto15Regular: TextStyle = this.roboto15Regular,
        roboto14Bold: TextStyle = this.roboto14Bold,
        roboto14Regular: TextStyle = this.roboto14Regular,
        roboto13Bold: TextStyle = this.roboto13Bold,
        roboto13Regular: TextStyle = this.roboto13Regular,
        roboto12Bold: TextStyle = this.roboto12Bold,
        roboto12Regular: TextStyle = this.roboto12Regular,
        roboto11Bold: TextStyle = this.roboto11Bold,
        roboto10Regular: TextStyle = this.roboto10Regular,
        onboardingRoboto36Black: TextStyle = this.onboardingRoboto36Black,
        onboardingRoboto22Light: TextStyle = this.onboardingRoboto22Light,
        onboardingRoboto24Bold: TextStyle = this.onboardingRoboto24Bold,
        onboardingRoboto18Light: TextStyle = this.onboardingRoboto18Light,
        onboardingRoboto13Light: TextStyle = this.onboardingRoboto13Light,
        onboardingRoboto20Medium: TextStyle = this.onboardingRoboto20Medium,
        onboardingRoboto36ExtraBold: TextStyle = this.onboardingRoboto36ExtraBold,
        onboardingRoboto20Light: TextStyle = this.onboardingRoboto20Light,
        // Replaces onboardingRoboto22Bold
        onboardingRoboto20Bold: TextStyle = this.onboardingRoboto22Bold,
        onboardingRoboto13Regular: TextStyle = this.onboardingRoboto13Regular,
        onboardingRoboto28Bold: TextStyle = this.onboardingRoboto28Bold,
        onboardingRoboto14Regular: TextStyle = this.onboardingRoboto14Regular,
        onboardingRoboto16Medium: TextStyle = this.onboardingRoboto16Medium,
    ): Typography = Typography(
        roboto28Bold, roboto20Bold, roboto20Medium, roboto17Bold, roboto17Medium, roboto17Regular,
        roboto15Bold, roboto15Regular, roboto14Bold, roboto14Regular, roboto13Bold, roboto13Regular,
        roboto12Bold, roboto12Regular, roboto11Bold, roboto10Regular, onboardingRoboto36Black,
        onboardingRoboto22Light, onboardingRoboto24Bold, onboardingRoboto18Light, onboardingRoboto13Light,
        onboardingRoboto20Medium, onboardingRoboto36ExtraBold, onboardingRoboto20Light, onboardingRoboto20Bold,
        onboardingRoboto13Regular, onboardingRoboto28Bold, onboardingRoboto14Regular, onboardingRoboto16Medium,
    )

    // Only instances of exactly this class compare equal
    override fun equals(other: Any?): Boolean {
        // Identity shortcut, which skips the 29 field checks when both sides are the same object.
        if (this === other) return true
        // When other is null, other?.javaClass is null and differs from this class, so null
        // returns false here with no separate check.
        if (javaClass != other?.javaClass) return false
        // The cast cannot fail because the class check above has passed; it lets the lines below
        // read other's fields directly.
        other as Typography
        // Each slot is compared with TextStyle's own equality, and the first mismatch ends the
        // check. onboardingRoboto36Regular, headline and titleSmall are not compared, since they
        // never differ between instances.
        if (roboto28Bold != other.roboto28Bold) return false
        if (roboto20Bold != other.roboto20Bold) return false
        if (roboto20Medium != other.roboto20Medium) return false
        if (roboto17Bold != other.roboto17Bold) return false
        if (roboto17Medium != other.roboto17Medium) return false
        if (roboto17Regular != other.roboto17Regular) return false
        if (roboto15Bold != other.roboto15Bold) return false
        if (roboto15Regular != other.roboto15Regular) return false
        if (roboto14Bold != other.roboto14Bold) return false
        if (roboto14Regular != other.roboto14Regular) return false
        if (roboto13Bold != other.roboto13Bold) return false
        if (roboto13Regular != other.roboto13Regular) return false
        if (roboto12Bold != other.roboto12Bold) return false
        if (roboto12Regular != other.roboto12Regular) return false
        if (roboto11Bold != other.roboto11Bold) return false
        if (roboto10Regular != other.roboto10Regular) return false
        if (onboardingRoboto36Black != other.onboardingRoboto36Black) return false
        if (onboardingRoboto22Light != other.onboardingRoboto22Light) return false
        if (onboardingRoboto24Bold != other.onboardingRoboto24Bold) return false
        if (onboardingRoboto18Light != other.onboardingRoboto18Light) return false
        if (onboardingRoboto13Light != other.onboardingRoboto13Light) return false
        if (onboardingRoboto20Medium != other.onboardingRoboto20Medium) return false
        if (onboardingRoboto36ExtraBold != other.onboardingRoboto36ExtraBold) return false
        if (onboardingRoboto20Light != other.onboardingRoboto20Light) return false
        // This slot is filled by copy's onboardingRoboto20Bold parameter, so an instance copied
        // with that argument differs here from its source.
        if (onboardingRoboto22Bold != other.onboardingRoboto22Bold) return false
        if (onboardingRoboto13Regular != other.onboardingRoboto13Regular) return false
        if (onboardingRoboto28Bold != other.onboardingRoboto28Bold) return false
        if (onboardingRoboto14Regular != other.onboardingRoboto14Regular) return false
        if (onboardingRoboto16Medium != other.onboardingRoboto16Medium) return false
        // Reached only when all 29 constructor styles match.
        return true
    }

    // Hashes the same 29 fields as equals, so equal instances always get equal hashes. A slot
    // added to one of the two methods must be added to the other, or hashed collections will
    // misbehave.
    override fun hashCode(): Int {
        // Seeds the result with the first field and then folds in each following one as 31 *
        // result + next. For example, if the first two hashes were 1 and 2, the result after the
        // next line would be 31 * 1 + 2 = 33. Int overflow wraps around without an exception.
        var result = roboto28Bold.hashCode()
        result = 31 * result + roboto20Bold.hashCode()
        result = 31 * result + roboto20Medium.hashCode()
        result = 31 * result + roboto17Bold.hashCode()
        result = 31 * result + roboto17Medium.hashCode()
        result = 31 * result + roboto17Regular.hashCode()
        result = 31 * result + roboto15Bold.hashCode()
        result = 31 * result + roboto15Regular.hashCode()
        result = 31 * result + roboto14Bold.hashCode()
        result = 31 * result + roboto14Regular.hashCode()
        result = 31 * result + roboto13Bold.hashCode()
        result = 31 * result + roboto13Regular.hashCode()
        result = 31 * result + roboto12Bold.hashCode()
        result = 31 * result + roboto12Regular.hashCode()
        result = 31 * result + roboto11Bold.hashCode()
        result = 31 * result + roboto10Regular.hashCode()
        result = 31 * result + onboardingRoboto36Black.hashCode()
        result = 31 * result + onboardingRoboto22Light.hashCode()
        result = 31 * result + onboardingRoboto24Bold.hashCode()
        result = 31 * result + onboardingRoboto18Light.hashCode()
        result = 31 * result + onboardingRoboto13Light.hashCode()
        result = 31 * result + onboardingRoboto20Medium.hashCode()
        result = 31 * result + onboardingRoboto36ExtraBold.hashCode()
        result = 31 * result + onboardingRoboto20Light.hashCode()
        // The slot that copy fills from its onboardingRoboto20Bold argument.
        result = 31 * result + onboardingRoboto22Bold.hashCode()
        result = 31 * result + onboardingRoboto13Regular.hashCode()
        result = 31 * result + onboardingRoboto28Bold.hashCode()
        result = 31 * result + onboardingRoboto14Regular.hashCode()
        result = 31 * result + onboardingRoboto16Medium.hashCode()
        // Field order matters: the same styles hashed in a different order would generally give a
        // different number.
        return result
    }
}
