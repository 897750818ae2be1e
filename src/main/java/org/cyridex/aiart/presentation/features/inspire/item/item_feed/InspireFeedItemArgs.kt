package org.cyridex.aiart.presentation.features.inspire.item.item_feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Preview path of the feed picture that was tapped; the screen opens the feed at its position.
 */
@Parcelize
data class InspireFeedItemArgs(
    val previewPath: String,
) : Parcelable
