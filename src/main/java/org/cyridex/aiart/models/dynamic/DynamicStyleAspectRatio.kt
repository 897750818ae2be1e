/*
 * Pairs each aspect-ratio label string with a float ratio, and is Parcelable so it can travel
 * between Android components.
 */
package org.cyridex.aiart.models.dynamic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class DynamicStyleAspectRatio(val value: String, val ratio: Float) : Parcelable {
    RATIO_1_1(value = "1:1", ratio = 1.0f),
    RATIO_2_3(value = "2:3", ratio = 0.68359375f)
}
