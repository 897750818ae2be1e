/*
 * Wraps a category id string in a parcelable inline value class whose flags test it against three
 * fixed ids.
 */
package org.cyridex.aiart.models.selfies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SelfieCategoryId(
    val value: String
): Parcelable {

    /**
     * Each flag compares ignoring case, so "Pair_Selfie" also makes isPair true.
     */
    val isActionFigures: Boolean
        get() = value.equals(SELFIE_CATEGORY_ID_ACTION_FIGURES, true)

    val isPair: Boolean
        get() = value.equals(SELFIE_CATEGORY_ID_PAIR, true)

    val isPopular: Boolean
        get() = value.equals(SELFIE_CATEGORY_ID_POPULAR, true)

    companion object {
        private const val SELFIE_CATEGORY_ID_ACTION_FIGURES = "action_figures_selfie"
        private const val SELFIE_CATEGORY_ID_PAIR = "pair_selfie"
        private const val SELFIE_CATEGORY_ID_POPULAR = "popular_selfie"
    }
}
