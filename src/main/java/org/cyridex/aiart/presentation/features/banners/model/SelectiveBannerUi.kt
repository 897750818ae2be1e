/*
 * Immutable state for a subscription banner offering weekly and yearly plans, each with its own
 * trial flag.
 */
package org.cyridex.aiart.presentation.features.banners.model

import androidx.annotation.StringRes

data class SelectiveBannerUi(
    val hasWeeklyTrial: Boolean = true,
    val hasYearlyTrial: Boolean = true,
    val isTrialSelected: Boolean = false,
    val isWeeklySubsSelected: Boolean = false,
    val weeklySelection: SelectionUi,
    val yearlySelection: SelectionUi,
    val linksInformationUi: LinksInformationUi = LinksInformationUi(),
    @StringRes val autoRenews: Int,
) : SubsBannerUi
