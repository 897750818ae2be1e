/*
 * Holds a single pack id as Parcelable arguments, generated by @Parcelize.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomAvatarUploadErrorArgs(
    val packId: Long,
) : Parcelable
