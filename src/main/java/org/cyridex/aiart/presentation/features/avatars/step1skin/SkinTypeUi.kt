/*
 * Maps each of four skin tones to a drawable resource id from the uikit module, exposed as
 * imageId.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

import org.cyridex.aiart.presentation.uikit.R as UikitResources

enum class SkinTypeUi(val imageId: Int) {
    YELLOW(UikitResources.drawable.ic_emoji_skin_yellow),
    WHITE(UikitResources.drawable.ic_emoji_skin_white),
    CHOCOLATE(UikitResources.drawable.ic_emoji_skin_chocolate),
    BLACK(UikitResources.drawable.ic_emoji_skin_black),
}
