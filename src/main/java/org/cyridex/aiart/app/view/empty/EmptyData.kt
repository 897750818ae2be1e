/*
 * Parcelable, serializable value with one string field, and @EncodeDefault makes serialization
 * write that field even when it holds its default.
 */
package org.cyridex.aiart.app.view.empty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EmptyData(
    @EncodeDefault
    val data: String = "SOME_DATA",
) : Parcelable
