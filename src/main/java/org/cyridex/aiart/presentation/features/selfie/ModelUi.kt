/*
 * Maps the interactor's premium state enum onto the UI's sealed PremState. The two premium values
 * become Prem variants that carry a drawable, and NOT_PREM becomes NotPrem.
 */
package org.cyridex.aiart.presentation.features.selfie

import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor

fun ISelfiesDataInteractor.SelfieData.PremState.toUi() =
    when (this) {
        ISelfiesDataInteractor.SelfieData.PremState.PREM_NOT_AVAILABLE -> SelfieUi.PremState.Prem.NotAvailable
        ISelfiesDataInteractor.SelfieData.PremState.PREM_AVAILABLE -> SelfieUi.PremState.Prem.Available
        ISelfiesDataInteractor.SelfieData.PremState.NOT_PREM -> SelfieUi.PremState.NotPrem
    }
