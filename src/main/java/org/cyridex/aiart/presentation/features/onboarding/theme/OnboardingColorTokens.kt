package org.cyridex.aiart.presentation.features.onboarding.theme

import androidx.compose.ui.graphics.Color

object OnboardingColorTokens {

    val TextWhite = Color(0xFFFFFFFF)

    val TextBlack = Color(0xFF000000)

    /**
     * The alpha byte 0x80 makes this fill about half transparent.
     */
    val BackgroundInput = Color(0x80010002)

    val BackgroundCards = Color(0x57000000)
}
