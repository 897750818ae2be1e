/*
 * Enum keys naming text styles by font, point size and weight; for example, Roboto17Bold gives
 * size 17 and weight Bold. The plain entries run from largest size to smallest.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

enum class TypographyKeyTokens {
    Roboto28Bold,

    Roboto20Bold,
    Roboto20Medium,

    Roboto17Bold,
    Roboto17Regular,

    Roboto15Bold,
    Roboto15Regular,

    Roboto13Bold,
    Roboto13Regular,

    Roboto12Bold,
    Roboto12Regular,

    Roboto11Bold,

    Roboto10Regular,

    /**
     * The Onboarding-prefixed group is not sorted by size, unlike the entries above.
     */
    OnboardingRoboto36Black,
    OnboardingRoboto22Light,
    OnboardingRoboto24Bold,
    OnboardingRoboto18Light,
    OnboardingRoboto13Light,
    OnboardingRoboto20Medium,
    OnboardingRoboto36ExtraBold,
    OnboardingRoboto20Light,
    OnboardingRoboto20Bold,
    OnboardingRoboto13Regular,
    OnboardingRoboto28Bold,
    OnboardingRoboto14Regular,
    OnboardingRoboto16Medium,
}
