/*
 * Holds one selfie category for the UI and provides six placeholder categories, each with six
 * placeholder selfies.
 */
package org.cyridex.aiart.presentation.features.selfie

data class SelfieCategoryUi(
    val id: String,
    val title: String,
    val selfies: List<SelfieUi>,
    val isPopular: Boolean,
) {
    companion object {
        /**
         * Built once with the companion object. Only index 0 is marked popular. Selfie ids repeat
         * across categories because each inner list restarts at 0.
         */
        val stubCategories: List<SelfieCategoryUi> =
            List(6) {
                SelfieCategoryUi(
                    id = "Unknown category $it",
                    title = "",
                    isPopular = it == 0,
                    selfies = List(6) {
                        SelfieUi(
                            id = "Unknown selfie $it",
                            categoryId = "",
                            title = "",
                            originalPreview = it.toString(),
                            transformedPreview = it.toString(),
                            premState = SelfieUi.PremState.NotPrem,
                        )
                    },
                )
            }
    }
}
