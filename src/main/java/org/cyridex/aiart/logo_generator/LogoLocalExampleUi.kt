package org.cyridex.aiart.logo_generator

/**
 * UI model of one local logo example, produced by LogoLocalExampleEntity.toUi.
 */
data class LogoLocalExampleUi(
    val styleId: String,
    val previewPath: String,
    val promptString: String
)
