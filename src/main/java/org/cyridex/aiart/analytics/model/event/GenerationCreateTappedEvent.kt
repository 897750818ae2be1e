/*
 * Passes feature, style, both prompts, picture and aspect ratio straight to BaseGenerationEvent
 * under the name "create_tapped" and adds no params of its own.
 */
package org.cyridex.aiart.analytics.model.event

class GenerationCreateTappedEvent(
    feature: String,
    style: String,
    positivePrompt: String,
    negativePrompt: String?,
    pictureUsed: String?,
    aspectRatio: String?,
) : BaseGenerationEvent(
    name = "create_tapped",
    feature = feature,
    style = style,
    positivePrompt = positivePrompt,
    negativePrompt = negativePrompt,
    pictureUsed = pictureUsed,
    aspectRatio = aspectRatio,
)
