/*
 * Wraps an Android Uri so it can be written to a Parcel.
 */
package org.cyridex.aiart.app.data.model

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageUri(val uri: Uri) : Parcelable
