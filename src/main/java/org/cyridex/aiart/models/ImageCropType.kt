/*
 * Parcelable sealed set of crop modes that can be passed between components and matched
 * exhaustively with when.
 */
package org.cyridex.aiart.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageCropType : Parcelable {
    @Parcelize
    data object RemoveObjects : ImageCropType()

    @Parcelize
    data object Generation : ImageCropType()

    @Parcelize
    data class BabyMaker(
        val position: Int,
    ) : ImageCropType()

    /**
     * Carries a gender-availability flag and an input image size.
     */
    @Parcelize
    data class Selfie(
        val isAvailableGender: Boolean,
        val inputImageSize: Int,
    ) : ImageCropType()
}
