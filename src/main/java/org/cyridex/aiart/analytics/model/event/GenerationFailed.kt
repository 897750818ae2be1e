/*
 * Event named text_generation_failed, built from the same generation fields as CreateTappedEvent
 * but carrying a failure reason instead of help usage.
 */
package org.cyridex.aiart.analytics.model.event

class GenerationFailed(
    reason: String,

    style: String,
    text: String,
    pictureUsed: String,
    mask: Boolean,
    negativePromptUsed: Boolean,
    type: String?,
    selfieStyle: String?,
    aspectRatio: String?,

    ) : BaseGenerationEvent(
    style,
    text,
    pictureUsed,
    mask,
    negativePromptUsed,
    aspectRatio,
    "text_generation_failed"
) {

    companion object {
        private const val ARG_REASON = "reason"
        private const val ARG_TYPE = "type"
        private const val ARG_SELFIE_STYLE = "selfie_style"
    }

    init {
        params[ARG_REASON] = reason
        // A null type or selfie style omits that key from params.
        type?.let { params[ARG_TYPE] = it }
        selfieStyle?.let { params[ARG_SELFIE_STYLE] = it }
    }

}
