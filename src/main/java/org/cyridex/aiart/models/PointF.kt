/*
 * Float 2D point that can go into a Parcel and be serialized with kotlinx.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PointF(
    val x: Float,
    val y: Float
) : Parcelable
