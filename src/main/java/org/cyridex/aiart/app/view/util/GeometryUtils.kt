/*
 * Converts a Rect into a Size of its width and height.
 */
package org.cyridex.aiart.app.view.util

import android.graphics.Rect
import android.util.Size

fun Rect.toSize(): Size = Size(width(), height())
