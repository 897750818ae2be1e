/*
 * Data class pairing an image server id, name, Calendar timestamp and path with prompts, style id,
 * aspect ratio and four flags, of which only isLiked has a default (false).
 */
package org.cyridex.aiart.models.generation

import java.util.Calendar
import org.cyridex.aiart.models.ImageServerId
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

data class Generation(
    val imageServerId: ImageServerId,
    val name: String,
    val timestamp: Calendar,
    val path: String,
    val isLiked: Boolean = false,
    val isBlur: Boolean,
    val isUpScale: Boolean,
    val isImageGeneration: Boolean,
    val positivePrompt: String,
    val negativePrompt: String,
    val styleId: String,
    val aspectRatio: DynamicStyleAspectRatio
)
