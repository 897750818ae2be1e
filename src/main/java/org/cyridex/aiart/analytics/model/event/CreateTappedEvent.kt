/*
 * Event named create_tapped: the shared generation fields go to BaseGenerationEvent, and this
 * class adds help usage plus an optional type and selfie style to params.
 */
package org.cyridex.aiart.analytics.model.event

class CreateTappedEvent(

    style: String,
    text: String,
    pictureUsed: String,
    helpUsed: String,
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
    "create_tapped"
) {

    companion object {
        private const val ARG_HELP_USED = "help_used"
        private const val ARG_TYPE = "type"
        private const val ARG_SELFIE_STYLE = "selfie_style"
    }

    /**
     * Runs after the superclass constructor, so these keys are added on top of whatever
     * BaseGenerationEvent already put into params.
     */
    init {
        params[ARG_HELP_USED] = helpUsed
        // A null type or selfie style leaves that key out entirely instead of storing null.
        type?.let { params[ARG_TYPE] = it }
        selfieStyle?.let { params[ARG_SELFIE_STYLE] = it }
    }

}
