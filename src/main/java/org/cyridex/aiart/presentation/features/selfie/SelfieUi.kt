/*
 * Describes one selfie for the UI: its ids, title, two preview strings and premium state.
 */
package org.cyridex.aiart.presentation.features.selfie

import androidx.annotation.DrawableRes

data class SelfieUi(
    val id: String,
    val categoryId: String,
    val title: String,
    val originalPreview: String,
    val transformedPreview: String,
    val premState: PremState,
) {

    sealed class PremState {
        data object NotPrem : PremState()

        /**
         * Each premium variant fixes the drawable shown for it. NotPrem has no resId, so callers
         * must match Prem before reading it.
         */
        sealed class Prem(
            @DrawableRes val resId: Int,
        ) : PremState() {
            data object Available : Prem(R.drawable.ic_selfie_pro_paid)
            data object NotAvailable : Prem(R.drawable.ic_selfie_pro)
            data object AvailableWithAds : Prem(R.drawable.ic_selfie_pro_ad)
        }
    }

    companion object {
        private const val ACTION_FIGURES_CATEGORY_ID = "action_figures_selfie"
    }
}
