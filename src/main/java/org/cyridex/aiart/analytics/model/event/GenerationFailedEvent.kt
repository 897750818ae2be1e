/*
 * Reuses BaseGenerationEvent's fields under the name "dream_generation_failed" and then adds a
 * "reason" param. The superclass initializer runs before this init block, so reason is written
 * after the base class's setup.
 */
package org.cyridex.aiart.analytics.model.event

class GenerationFailedEvent(
    feature: String,
    reason: String,
    style: String,
    positivePrompt: String,
    negativePrompt: String?,
    pictureUsed: String?,
    aspectRatio: String?,
) : BaseGenerationEvent(
    name = "dream_generation_failed",
    feature = feature,
    style = style,
    positivePrompt = positivePrompt,
    negativePrompt = negativePrompt,
    pictureUsed = pictureUsed,
    aspectRatio = aspectRatio,
) {

    companion object {
        private const val ARG_REASON = "reason"
    }

    init {
        params[ARG_REASON] = reason
    }
}
