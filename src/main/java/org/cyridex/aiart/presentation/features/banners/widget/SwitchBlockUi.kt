package org.cyridex.aiart.presentation.features.banners.widget

import androidx.annotation.StringRes

/**
 * State of the free-trial switch block: whether the trial is on, the switch label and the
 * continue button text that go with it.
 */
data class SwitchBlockUi(
    val isTrialSelected: Boolean,
    @StringRes val textStrId: Int,
    @StringRes val btnStrId: Int,
)
