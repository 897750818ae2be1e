/*
 * A shape stored as a point list plus a size and an erase flag, which can be both parcelled and
 * serialized with kotlinx.serialization.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ImageEditorShape(
    val shapeCoordinates: List<PointF>,
    val shapeSize: Float,
    val isEraseMode: Boolean,
) : Parcelable
