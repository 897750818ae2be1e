/*
 * Groups a main message, the lifetime price text and an Int price template.
 */
package org.cyridex.aiart.presentation.features.banners.model

import org.cyridex.aiart.presentation.uikit.util.TextUi

data class LifetimeUi(
    val mainMessage: TextUi,
    val lifetimePrice: String,
    val lifetimePriceTemplate: Int
)
