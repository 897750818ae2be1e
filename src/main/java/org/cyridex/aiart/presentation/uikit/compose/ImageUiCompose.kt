/*
 * Draws an `ImageUi` on screen, mostly by loading it through Coil. The public entry point builds
 * this module's `ImageRequest` from a builder lambda and passes it to a wrapper. The wrapper
 * paints `ImageIdPreview` values directly from resources and sends every other variant to the
 * inner composable. The inner composable turns the variant into Coil request data, applies the
 * requested transformation, transition and size, then renders it. `ImageRemote` renders through
 * `Image` with a remembered async painter, and the other variants render through `AsyncImage`.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.size.Precision
import coil.transform.CircleCropTransformation
import coil.transition.CrossfadeTransition
import coil.ImageLoader
import coil.imageLoader
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.uikit.util.ImageRequest
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.withRoundCorners

/**
 * Applies the caller's lambda to a new `ImageRequest.Builder` and builds it on every call; the
 * default empty lambda leaves transformation, transition and size null, so the inner composable
 * applies none of them.
 */
@Composable
fun ImageUiCompose(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholderRes: Int? = null,
    placeholder: Painter? = null,
    colorFilter: ColorFilter? = null,
    image: ImageUi,
    imageLoader: ImageLoader? = null,
    request: ImageRequest.Builder.() -> Unit = {}
) = ImageUiComposeInnerPreview(
    modifier = modifier,
    contentScale = contentScale,
    placeholderRes = placeholderRes,
    placeholder = placeholder,
    colorFilter = colorFilter,
    imageUi = image,
    imageLoader = imageLoader,
    request = ImageRequest.Builder().apply(request).build(),
)

/**
 * Takes the already built request and translates each of its options onto a Coil request builder
 * before rendering.
 */
@Composable
private fun ImageUiComposeInner(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholderRes: Int? = null,
    placeholder: Painter? = null,
    colorFilter: ColorFilter? = null,
    image: ImageUi,
    imageLoader: ImageLoader?,
    request: ImageRequest
) {
    val context = LocalContext.current
    // Each variant maps to one data value: a local path or URL for `ImageComplex`, a URI, URL or
    // resource id for the others, and for `NoImage` the constant `ImageRequest.NON_EXISTENT_URL`,
    // so even that case still issues a Coil request.
    val imageData = when (image) {
        is ImageUi.ImageComplex -> when (val imageSource = image.imageSource) {
            is ImageSource.Local -> imageSource.localPath
            is ImageSource.Remote -> imageSource.urlPath
        }

        is ImageUi.ImageContent -> image.uri
        is ImageUi.ImageRemote -> image.url
        is ImageUi.ImageId -> image.image
        is ImageUi.ImageIdPreview -> image.image
        is ImageUi.NoImage -> ImageRequest.NON_EXISTENT_URL
    }
    val builder = coil.request.ImageRequest
        .Builder(context)
        .data(imageData)

    // A request carries at most one transformation; `CircleCrop` sets the list to a single
    // `CircleCropTransformation`, while `Corners` goes through the `withRoundCorners` extension.
    request.transformation?.let {
        when (it) {
            is ImageRequest.Transformation.Corners -> {
                builder.withRoundCorners(it.corners)
            }

            is ImageRequest.Transformation.CircleCrop -> {
                builder.transformations(
                    transformations = listOf(CircleCropTransformation())
                )
            }
        }
    }

    request.transition?.let {
        when (it) {
            // Crossfade is the only transition and is fixed at 100 ms.
            ImageRequest.Transition.CROSS_FADE -> {
                builder.transitionFactory(
                    CrossfadeTransition.Factory(
                        durationMillis = 100
                    )
                )
            }
        }
    }

    request.size?.let {
        when (it) {
            // These three sizes decode at exactly `it.value` with `Precision.EXACT`.
            ImageRequest.Size.SIZE_MAXIMUM_DECODED,
            ImageRequest.Size.SIZE_128,
            ImageRequest.Size.SIZE_256 -> {
                builder
                    .precision(Precision.EXACT)
                    .size(it.value)
            }

            // `ORIGINAL` leaves the builder's size and precision untouched.
            ImageRequest.Size.ORIGINAL -> {}
        }
    }

    // Only this branch uses the `imageLoader` parameter; when it is null, the context's shared
    // Coil loader is used.
    if (image is ImageUi.ImageRemote) {
        val imageRequest = builder.build()
        val imageLoader = imageLoader ?: LocalContext.current.imageLoader
        Image(
            painter = rememberAsyncImagePainter(
                model = imageRequest,
                imageLoader = imageLoader,
                placeholder = placeholderRes?.let { painterResource(it) } ?: placeholder,
                error = placeholderRes?.let { painterResource(it) } ?: placeholder,
                contentScale = contentScale,
            ),
            contentDescription = null,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    } else {
        // `placeholderRes` takes priority over `placeholder` for both the loading and error
        // painters; when both are null, neither painter is set.
        AsyncImage(
            model = builder.build(),
            contentDescription = null,
            modifier = modifier,
            placeholder = placeholderRes?.let { painterResource(it) } ?: placeholder,
            error = placeholderRes?.let { painterResource(it) } ?: placeholder,
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}

/**
 * Routes `ImageIdPreview` away from Coil and forwards all other arguments unchanged to
 * `ImageUiComposeInner`.
 */
@Composable
private fun ImageUiComposeInnerPreview(
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    placeholderRes: Int? = null,
    placeholder: Painter?,
    colorFilter: ColorFilter? = null,
    imageUi: ImageUi,
    imageLoader: ImageLoader?,
    request: ImageRequest,
) {
    // Preview images are drawn straight from resources, bypassing Coil.
    if (imageUi is ImageUi.ImageIdPreview) {
        Image(
            painter = painterResource(imageUi.image),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        ImageUiComposeInner(
            modifier = modifier,
            contentScale = contentScale,
            placeholderRes = placeholderRes,
            colorFilter = colorFilter,
            image = imageUi,
            imageLoader = imageLoader,
            request = request,
            placeholder = placeholder,
        )
    }
}
