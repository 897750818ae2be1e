/*
 * Converts a CropRegion to an android.graphics.Rect with the same edges.
 */
package org.cyridex.aiart.models

import android.graphics.Rect

fun CropRegion.toRect() = Rect(left, top, right, bottom)
