/*
 * Acts as a Coil target that shows a loaded image in an ImageView as a bitmap. Start and error
 * callbacks do nothing, so on failure the view keeps its previous content.
 */
package org.cyridex.aiart.presentation.features.image_editor

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.target.Target

internal class ImageTargetListener(
    private val imageView: ImageView
) : Target {

    override fun onError(error: Drawable?) = Unit

    override fun onStart(placeholder: Drawable?) = Unit

    override fun onSuccess(result: Drawable) {
        // The result is expected to be a BitmapDrawable. Any other drawable type makes this cast
        // throw a ClassCastException.
        imageView.setImageBitmap((result as BitmapDrawable).bitmap)
    }
}
