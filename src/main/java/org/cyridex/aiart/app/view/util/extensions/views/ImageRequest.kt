/*
 * Holds the options for one image load as an immutable value: how to transform the image, a
 * placeholder drawable, a background colour, a transition, a size bucket and success or failure
 * callbacks. Every option defaults to null, so anything left unset stays null. Builder collects
 * the same options through chained setters, each of which returns the builder, and build() passes
 * them to the constructor. Transformation is a closed set of circle crop, center crop or rounded
 * corners.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import androidx.annotation.DrawableRes
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners

data class ImageRequest(
    val transformation: Transformation? = null,
    @DrawableRes val placeholderResId: Int? = null,
    val imageBgColor: Int? = null,
    val transition: Transition? = null,
    val size: Size? = null,

    val successListener: (() -> Unit)? = null,
    val failListener: (() -> Unit)? = null,
) {

    enum class Size { BIG, MIDDLE }

    class Builder {

        private var transformation: Transformation? = null
        @DrawableRes
        private var placeholderResId: Int? = null
        private var imageBgColor: Int? = null
        private var transition: Transition? = null
        private var size: Size? = null
        private var successListener: (() -> Unit)? = null
        private var failListener: (() -> Unit)? = null

        fun transformation(transformation: Transformation?) =
            apply { this.transformation = transformation }

        fun placeholderResId(@DrawableRes placeholderResId: Int?) =
            apply { this.placeholderResId = placeholderResId }

        fun imageBgColor(imageBgColor: Int?) =
            apply { this.imageBgColor = imageBgColor }

        /**
         * Unlike the other setters, transition and size accept only non-null values, so once set
         * they cannot be cleared through the builder.
         */
        fun transition(transition: Transition) =
            apply { this.transition = transition }

        fun size(size: Size) =
            apply { this.size = size }

        fun successListener(successListener: (() -> Unit)?) =
            apply { this.successListener = successListener }

        fun failListener(failListener: (() -> Unit)?) =
            apply { this.failListener = failListener }

        /**
         * Arguments are passed by position, and placeholderResId and imageBgColor are both Int?,
         * so changing the constructor's order would swap them without a compile error.
         */
        fun build() = ImageRequest(
            transformation,
            placeholderResId,
            imageBgColor,
            transition,
            size,

            successListener,
            failListener
        )
    }

    sealed class Transformation {
        object CircleCrop : Transformation()
        object CenterCrop : Transformation()
        data class Corners(val corners: RoundCorners) : Transformation()
    }

    enum class Transition { CROSS_FADE }

    companion object {
        val NON_EXISTENT_URL: String? = null
    }
}
