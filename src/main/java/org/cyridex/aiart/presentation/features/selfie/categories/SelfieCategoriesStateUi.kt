/*
 * Category screen state: either Default, or Selfies carrying a title and the list of selfies to
 * show.
 */
package org.cyridex.aiart.presentation.features.selfie.categories

import org.cyridex.aiart.presentation.features.selfie.SelfieUi

sealed interface SelfieCategoriesStateUi {

    data class Selfies(
        val title: String,
        val selfies: List<SelfieUi>
    ) : SelfieCategoriesStateUi

    object Default : SelfieCategoriesStateUi
}
