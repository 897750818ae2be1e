package org.cyridex.aiart.logo_generator

/**
 * UI state holding every local logo example to display.
 */
data class LogoLocalExamplesStateUi(
    val logoExamples: List<LogoLocalExampleUi>
)
