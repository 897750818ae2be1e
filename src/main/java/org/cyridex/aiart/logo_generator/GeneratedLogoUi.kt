/*
 * Display model of a generated logo: its id and image, plus its prompt and style id.
 */
package org.cyridex.aiart.logo_generator

import org.cyridex.aiart.presentation.uikit.util.ImageUi

data class GeneratedLogoUi(
    val id: Long,
    val image: ImageUi,
    val logoPrompt: String,
    val logoStyleId: String,
)
