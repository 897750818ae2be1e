/*
 * Builder configurator that, when applied to an ImageRequest builder, sets a cross-fade transition
 * on that same builder and returns nothing.
 */
package org.cyridex.aiart.presentation.features.avatars.compose

import org.cyridex.aiart.presentation.uikit.util.ImageRequest

internal object PackImageTransition : (ImageRequest.Builder) -> Unit {

    override fun invoke(builder: ImageRequest.Builder): Unit {
        builder.transition(ImageRequest.Transition.CROSS_FADE)
    }
}
