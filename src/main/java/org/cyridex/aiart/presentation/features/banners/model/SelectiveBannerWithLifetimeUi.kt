/*
 * State for a subscription banner pairing a weekly plan with a lifetime purchase; the trial is off
 * by default.
 */
package org.cyridex.aiart.presentation.features.banners.model

data class SelectiveBannerWithLifetimeUi(
    val isTrialAvailable: Boolean = false,
    val isWeeklySubsSelected: Boolean = false,
    val weeklySelection: SelectionUi,
    val lifetimeSelection: LifetimeUi,
    val linksInformationUi: LinksInformationUi = LinksInformationUi(),
) : SubsBannerUi
