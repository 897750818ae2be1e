/*
 * Holds the selfie screen's UI state as a category list, an error, or the default state.
 */
package org.cyridex.aiart.presentation.features.selfie

sealed interface SelfiesStateUi {

    data class SelfieCategories(val selfieCategories: List<SelfieCategoryUi>) : SelfiesStateUi
    data object Error : SelfiesStateUi
    data object Default : SelfiesStateUi
}
