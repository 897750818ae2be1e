/*
 * Base for generation events: it records feature, style and positive prompt, plus negative prompt,
 * picture used and aspect ratio only when they are present.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

abstract class BaseGenerationEvent(
    feature: String,
    style: String,
    positivePrompt: String,
    negativePrompt: String?,
    pictureUsed: String?,
    aspectRatio: String?,
    name: String,
) : LimitedEvent(name) {

    init {
        params[ARG_FEATURE] = feature
        params[ARG_STYLE] = style
        // The positive prompt is stored under the text key, not under a prompt-named key.
        params[ARG_POSITIVE_PROMPT] = positivePrompt
        // The optional values are skipped when null. A missing key means the caller passed null.
        pictureUsed?.let { params[ARG_PICTURE_USED] = it }
        negativePrompt?.let { params[ARG_NEGATIVE_PROMPT] = it }
        aspectRatio?.let { params[ARG_ASPECT_RATIO] = it }
    }

    companion object {
        private const val ARG_FEATURE = "feature"
        private const val ARG_STYLE = "style"
        private const val ARG_POSITIVE_PROMPT = "text"
        private const val ARG_NEGATIVE_PROMPT = "negative_prompt"
        private const val ARG_PICTURE_USED = "picture_used"
        private const val ARG_ASPECT_RATIO = "aspect_ratio"
    }
}
