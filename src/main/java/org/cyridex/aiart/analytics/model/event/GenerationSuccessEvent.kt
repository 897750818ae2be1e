/*
 * Passes the common generation fields to BaseGenerationEvent under "image_request_successful".
 * After the base initializer has run, it adds timeSec under the "time" key, stored as an Int
 * rather than text.
 */
package org.cyridex.aiart.analytics.model.event

class GenerationSuccessEvent(
    feature: String,
    timeSec: Int,
    style: String,
    positivePrompt: String,
    negativePrompt: String?,
    pictureUsed: String?,
    aspectRatio: String?,
) : BaseGenerationEvent(
    name = "image_request_successful",
    feature = feature,
    style = style,
    positivePrompt = positivePrompt,
    negativePrompt = negativePrompt,
    pictureUsed = pictureUsed,
    aspectRatio = aspectRatio,
) {

    companion object {
        private const val ARG_TIME = "time"
    }

    init {
        params[ARG_TIME] = timeSec
    }
}
