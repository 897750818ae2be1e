package org.cyridex.aiart.presentation.uikit.util

import android.graphics.drawable.Drawable
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners

/**
 * Every field is optional, so a default ImageRequest() asks for no transformation, placeholder,
 * transition, size or callbacks.
 */
data class ImageRequest(
    val transformation: Transformation? = null,
    val placeholderDrawable: Drawable? = null,
    val transition: Transition? = null,
    val size: Size? = null,
    val allowHardware: Boolean? = null,

    val successListener: (() -> Unit)? = null,
    val failListener: (() -> Unit)? = null,
) {

    /**
     * value is the bound in pixels handed to the image loader; ORIGINAL keeps the loader's own
     * sizing.
     */
    enum class Size(val value: Int) {
        ORIGINAL(0),
        SIZE_MAXIMUM_DECODED(2048),
        SIZE_128(128),
        SIZE_256(256),
    }

    /**
     * Fluent builder: each setter returns this Builder, and build() copies the current values.
     */
    class Builder {

        private var transformation: Transformation? = null
        private var placeholderDrawable: Drawable? = null
        private var transition: Transition? = null
        private var size: Size? = null
        private var allowHardware: Boolean? = null
        private var successListener: (() -> Unit)? = null
        private var failListener: (() -> Unit)? = null

        fun transformation(transformation: Transformation?) =
            apply { this.transformation = transformation }

        fun placeholderDrawable(placeholderDrawable: Drawable?) =
            apply { this.placeholderDrawable = placeholderDrawable }

        fun transition(transition: Transition) =
            apply { this.transition = transition }

        fun size(size: Size) =
            apply { this.size = size }

        fun allowHardware(allowHardware: Boolean?) =
            apply { this.allowHardware = allowHardware }

        fun successListener(successListener: (() -> Unit)?) =
            apply { this.successListener = successListener }

        fun failListener(failListener: (() -> Unit)?) =
            apply { this.failListener = failListener }

        fun build() = ImageRequest(
            transformation,
            placeholderDrawable,
            transition,
            size,
            allowHardware,

            successListener,
            failListener
        )
    }

    sealed class Transformation {
        object CircleCrop : Transformation()
        data class Corners(val corners: RoundCorners) : Transformation()
    }

    enum class Transition { CROSS_FADE }

    companion object {
        /**
         * Always null: an image with no source is loaded from null, so the loader takes its error
         * path and shows the placeholder.
         */
        val NON_EXISTENT_URL: String? = null
    }
}
