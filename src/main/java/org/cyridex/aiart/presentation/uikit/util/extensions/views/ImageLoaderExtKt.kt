/*
 * Loads an ImageUi into an ImageView through Coil. The public overload builds this module's
 * ImageRequest from a builder lambda. The private overload maps each ImageUi variant to Coil data
 * and builds a Coil request that targets the view. setArgsFromImageRequest then copies the
 * optional settings onto that request. Loading is enqueued, so the call returns before the image
 * arrives.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.widget.ImageView
import coil.annotation.ExperimentalCoilApi
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.SuccessResult
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation
import coil.transition.CrossfadeTransition
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.uikit.util.ImageRequest
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.withRoundCorners
import coil.request.ImageRequest as CoilImageRequest

fun ImageView.loadImageUi(
    image: ImageUi,
    builder: ImageRequest.Builder.() -> Unit = {},
) {
    // Builds the module request from the lambda before delegating; with the default empty lambda
    // the builder is used unchanged.
    loadImageUi(image, ImageRequest.Builder().apply(builder).build())
}

@OptIn(ExperimentalCoilApi::class)
private fun ImageView.loadImageUi(
    image: ImageUi,
    imageRequest: ImageRequest,
) {
    // Every ImageUi variant yields some data; ImageIdPreview and NoImage share NON_EXISTENT_URL
    // instead of a real source.
    val imageData: Any? = when (image) {
        is ImageUi.ImageComplex -> when (val imageSource = image.imageSource) {
            is ImageSource.Local -> imageSource.localPath
            is ImageSource.Remote -> imageSource.urlPath
        }

        is ImageUi.ImageContent -> image.uri
        is ImageUi.ImageId -> image.image
        is ImageUi.ImageIdPreview -> ImageRequest.NON_EXISTENT_URL
        is ImageUi.ImageRemote -> image.url
        is ImageUi.NoImage -> ImageRequest.NON_EXISTENT_URL
    }
    // Coil's imageLoader extension returns its shared loader, so every call here goes through the
    // same loader.
    val loader = context.imageLoader
    // CoilImageRequest is Coil's own request; this module's ImageRequest only carries the options.
    val request = CoilImageRequest.Builder(context)
        .data(imageData)
        .target(ImageViewTarget(this))
        .setArgsFromImageRequest(imageRequest)
        .build()

    // enqueue is asynchronous; the result reaches the view through ImageViewTarget and the
    // callbacks set in setArgsFromImageRequest.
    loader.enqueue(request)
}

private fun CoilImageRequest.Builder.setArgsFromImageRequest(
    imageRequest: ImageRequest,
): CoilImageRequest.Builder {
    // Each option is applied only when it is non-null; a null leaves Coil's default in place.
    apply {
        imageRequest.transformation?.let {
            // The request carries a single transformation, so at most one of corners or circle
            // crop is set.
            when (it) {
                is ImageRequest.Transformation.Corners -> {
                    withRoundCorners(it.corners)
                }

                is ImageRequest.Transformation.CircleCrop -> {
                    transformations(CircleCropTransformation())
                }
            }
        }

        imageRequest.transition?.let {
            when (it) {
                ImageRequest.Transition.CROSS_FADE -> {
                    // The crossfade lasts 100 ms.
                    transitionFactory(CrossfadeTransition.Factory(100))
                }
            }
        }

        imageRequest.size?.let {
            when (it) {
                // ORIGINAL adds no size call, so Coil's default sizing applies; the other three
                // pass their value to size().
                ImageRequest.Size.ORIGINAL -> {}
                ImageRequest.Size.SIZE_MAXIMUM_DECODED,
                ImageRequest.Size.SIZE_128,
                ImageRequest.Size.SIZE_256 -> {
                    size(it.value)
                }
            }
        }

        // One drawable serves three roles: the placeholder while loading, the image on error, and
        // the fallback when the data is null.
        imageRequest.placeholderDrawable?.let {
            placeholder(it)
            error(it)
            fallback(it)
        }

        imageRequest.allowHardware?.let {
            allowHardware(it)
        }

        // Only error and success are forwarded, so a cancelled load calls neither listener.
        listener(
            object : CoilImageRequest.Listener {
                override fun onCancel(request: CoilImageRequest) {}
                override fun onStart(request: CoilImageRequest) {}
                override fun onError(
                    request: CoilImageRequest,
                    result: ErrorResult,
                ) {
                    imageRequest.failListener?.invoke()
                }

                override fun onSuccess(
                    request: CoilImageRequest,
                    result: SuccessResult,
                ) {
                    imageRequest.successListener?.invoke()
                }
            }
        )
    }

    // apply already changed this builder in place, so returning this gives the caller the
    // configured builder.
    return this
}
