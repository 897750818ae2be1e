/*
 * Wraps an Android Uri so it can be parcelled as one value.
 */
package org.cyridex.aiart.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageUri(
    val uri: Uri
) : Parcelable
