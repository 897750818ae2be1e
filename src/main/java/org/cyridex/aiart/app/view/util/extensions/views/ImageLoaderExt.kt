/*
 * Loads an ImageUi into an ImageView through Glide. load hides the view for NoImage and otherwise
 * shows it before loading, while loadWithoutAutoShowing leaves visibility alone. Both build an
 * ImageRequest from the caller's builder lambda and pass it to loadWithGlide. loadWithGlide picks
 * the Glide model from the ImageUi variant, adds any crop region, transformation, placeholder and
 * transition, attaches the callback listener, then starts the load.
 */
package org.cyridex.aiart.app.view.util.extensions.views

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.data.model.toRect
import org.cyridex.aiart.app.glide.cropRegion
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.extensions.withRoundCorners

/**
 * Wraps the optional callbacks in a Glide RequestListener; a non-null imageBgColor also puts a
 * solid colour layer under the loaded drawable.
 */
private fun buildLoadListenerAdapter(
    @ColorInt imageBgColor: Int? = null,
    successListener: (() -> Unit)? = null,
    failListener: (() -> Unit)? = null
) = object : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        failListener?.invoke()
        // Returning false lets Glide continue its own failure handling after failListener runs.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The success callback runs before the drawable reaches the target, whether or not a
        // background is added.
        successListener?.invoke()

        // With a colour, the listener hands the layered drawable to the target itself and returns
        // true, so Glide does not set the original resource again; the null transition means no
        // transition plays for it. Without a colour, false lets Glide deliver the resource
        // normally.
        return if (imageBgColor != null && resource != null) {
            val imageBg = ShapeDrawable().apply { paint.color = imageBgColor }
            // LayerDrawable draws its layers in array order, so the colour is painted first and
            // shows through transparent pixels of the image.
            val unifiedDrawable = LayerDrawable(arrayOf(imageBg, resource))
            target?.onResourceReady(unifiedDrawable, null)
            true
        } else false
    }
}

fun ImageView.load(
    image: ImageUi,
    builder: ImageRequest.Builder.() -> Unit = {}
) {
    // For NoImage, no request starts; every other variant makes the view visible first.
    if (image is ImageUi.NoImage) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        loadWithGlide(
            this,
            image,
            ImageRequest.Builder().apply(builder).build()
        )
    }
}

/**
 * Unlike load, NoImage is still sent to Glide here, and visibility is left as it was.
 */
fun ImageView.loadWithoutAutoShowing(
    image: ImageUi,
    builder: ImageRequest.Builder.() -> Unit = {}
) {
    loadWithGlide(
        this,
        image,
        ImageRequest.Builder().apply(builder).build()
    )
}

private fun loadWithGlide(
    view: ImageView,
    ui: ImageUi,
    request: ImageRequest,
) {
    // Each branch of the exhaustive when below assigns this val exactly once.
    val glideRequest: RequestBuilder<Drawable>
    when (ui) {
        is ImageUi.ImageComplex -> {
            val imageSource = ui.imageSource
            glideRequest = when (imageSource) {
                is ImageSource.Local -> {
                    Glide.with(view).load(imageSource.localPath)
                }

                is ImageSource.Remote -> {
                    Glide.with(view).load(imageSource.urlPath)
                }
            }
            // Only a Local source can carry a crop region; it is converted with toRect before
            // being passed to cropRegion.
            when (imageSource) {
                is ImageSource.Local -> {
                    imageSource.cropRegion?.run {
                        glideRequest.cropRegion(toRect())
                    }
                }

                is ImageSource.Remote -> {
                    // do nothing
                }
            }
        }

        is ImageUi.ImageRemote -> {
            glideRequest = Glide.with(view).load(ui.url)
        }

        is ImageUi.ImageContent -> {
            glideRequest = Glide.with(view).load(ui.uri)
        }

        is ImageUi.ImageId -> {
            glideRequest = Glide.with(view).load(ui.image)
        }

        is ImageUi.NoImage -> {
            glideRequest = Glide.with(view).load(ImageRequest.NON_EXISTENT_URL)
        }
    }

    // At most one transformation is applied, since the request holds a single value.
    request.transformation?.let { transformation ->
        when (transformation) {
            is ImageRequest.Transformation.CenterCrop -> glideRequest.centerCrop()
            is ImageRequest.Transformation.CircleCrop -> glideRequest.circleCrop()
            is ImageRequest.Transformation.Corners -> glideRequest.withRoundCorners(
                transformation.corners
            )
        }
    }

    request.placeholderResId?.let(glideRequest::placeholder)

    request.transition?.let { transition ->
        val transitionOptions: DrawableTransitionOptions = when (transition) {
            ImageRequest.Transition.CROSS_FADE -> {
                // Cross-fade lasts 300 ms; with cross-fade enabled, the placeholder fades out
                // while the image fades in.
                val transitionFactory = DrawableCrossFadeFactory.Builder(300)
                    .setCrossFadeEnabled(true)
                    .build()
                DrawableTransitionOptions()
                    .transition(transitionFactory)
            }
        }
        glideRequest.transition(transitionOptions)
    }

    // The listener must be set before into, because into starts the request.
    glideRequest.listener(
        buildLoadListenerAdapter(
            request.imageBgColor,
            request.successListener,
            request.failListener
        )
    )

    // into binds the request to this view and starts the load.
    glideRequest.into(view)
}
