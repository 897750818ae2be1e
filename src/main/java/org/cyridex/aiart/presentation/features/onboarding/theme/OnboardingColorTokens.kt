/*
 * Onboarding colours as ARGB literals, where the leading byte is alpha, so 0x80 is about half
 * opaque.
 */
package org.cyridex.aiart.presentation.features.onboarding.theme

import androidx.compose.ui.graphics.Color

object OnboardingColorTokens {

    val textWhite = Color(0xFFFFFFFF)

    val textBlack = Color(0xFF000000)

    val backgroundInput = Color(0x80010002)

    val backgroundCards = Color(0x57000000)
}
