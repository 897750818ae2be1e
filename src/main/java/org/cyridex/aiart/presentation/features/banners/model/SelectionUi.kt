package org.cyridex.aiart.presentation.features.banners.model

import androidx.annotation.StringRes
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * One selectable plan of a selective banner: its message (formatted with the trial days or the
 * sub price), its price put into [priceTemplate] and, for the yearly plan, the full price put into
 * [subPriceTemplate].
 */
data class SelectionUi(
    val mainMessage: TextUi,
    val trialDays: Int,
    val price: String,
    @StringRes val priceTemplate: Int,
    val subPrice: String = "",
    @StringRes val subPriceTemplate: Int = 0,
)
