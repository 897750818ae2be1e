/*
 * Bundles a decoded bitmap with a Matrix as one result for a crop region.
 */
package org.cyridex.aiart.models.image

import android.graphics.Bitmap
import android.graphics.Matrix

data class DecodedCropRegion(val bitmap: Bitmap, val matrix: Matrix)
