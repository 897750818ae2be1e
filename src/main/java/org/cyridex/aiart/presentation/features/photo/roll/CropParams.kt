/*
 * Bundles a bitmap with the side length it must be cropped to.
 */
package org.cyridex.aiart.presentation.features.photo.roll

import android.graphics.Bitmap

data class CropParams(
    val requiredImageSide: Int,
    val bitmap: Bitmap,
)
