/*
 * Picks one selfie category for the result screen and builds its UI with the given availability.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.presentation.features.selfie.SelfiesStateUi

internal fun SelfieResultViewModel.buildSelfieCategories(
    params: SelfieResultViewModel.SelfieParams,
    availability: Availability,
    list: List<ISelfiesDataInteractor.SelfieCategoryData>,
): SelfiesStateUi.SelfieCategories {
    // Pair selfies take the first pair category, others the first popular one; without a match the
    // first item is used, and an empty list throws.
    val selfieCategories = list.firstOrNull { item ->
        if (params.selfieInfo?.isPairSelfie == true) {
            item.id.isPair
        } else {
            item.id.isPopular
        }
    }
        ?: list.first()
    return buildUi(listOf(selfieCategories), availability)
}
