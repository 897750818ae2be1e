/*
 * Adds Glide request helpers that center-crop an image and then round each corner separately,
 * either from four pixel radii or from a RoundCorners value.
 */
package org.cyridex.aiart.app.view.util.extensions

import androidx.annotation.Px
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners

fun <T> RequestBuilder<T>.withRoundCorners(
    @Px topLeft: Float = 0f,
    @Px topRight: Float = 0f,
    @Px bottomLeft: Float = 0f,
    @Px bottomRight: Float = 0f,
): RequestBuilder<T> {
    // Cropping runs first, so the corners are rounded on the visible cropped edges;
    // GranularRoundedCorners takes bottomRight before bottomLeft, hence the swapped argument
    // order.
    return this.transform(
        CenterCrop(),
        GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)
    )
}

fun <T> RequestBuilder<T>.withRoundCorners(
    corners: RoundCorners = RoundCorners(),
): RequestBuilder<T> {
    // Unpacks each corner of the RoundCorners value into the pixel-radius overload.
    return withRoundCorners(
        topLeft = corners.topLeft,
        topRight = corners.topRight,
        bottomLeft = corners.bottomLeft,
        bottomRight = corners.bottomRight,
    )
}
