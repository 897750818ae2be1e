/*
 * Carries a selfie's id, its video URL and an optional thumbnail URL as Parcelable navigation
 * arguments.
 */
package org.cyridex.aiart.presentation.features.selfie.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfieVideoArgs(
    val selfieId: String,
    val videoUrl: String,
    val thumbnailUrl: String?,
) : Parcelable
