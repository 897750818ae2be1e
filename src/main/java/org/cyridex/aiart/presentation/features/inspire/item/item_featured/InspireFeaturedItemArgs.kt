package org.cyridex.aiart.presentation.features.inspire.item.item_featured

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Id of the featured prompt the screen shows.
 */
@Parcelize
data class InspireFeaturedItemArgs(
    val promptId: String,
) : Parcelable
