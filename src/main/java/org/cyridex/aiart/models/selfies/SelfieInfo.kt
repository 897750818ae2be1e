package org.cyridex.aiart.models.selfies

import org.cyridex.aiart.models.dynamic.StyleServerId

/**
 * Generation settings of a selfie style. The optional values are left to the server's defaults
 * when null.
 */
data class SelfieInfo(
    val styleId: StyleServerId,
    val positivePrompt: Prompt,
    val negativePrompt: Prompt,
    val strength: Float,
    val isPairSelfie: Boolean,
    val isFaceSwap: Boolean,
    val condScale: Float?,
    val refinerStrength: Float?,
    val selfieFidelity: Float?,
    val adapterScale: Float?,
    val type: String?,
    val inputImageSize: Int,
) {
    /**
     * Prompt text per gender; either may be missing.
     */
    data class Prompt(
        val man: String?,
        val woman: String?,
    )
}
