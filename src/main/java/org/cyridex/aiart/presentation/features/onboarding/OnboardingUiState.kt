/*
 * Loading or Success; Success keeps indicatorCount as its own field, not derived from pages.size.
 */
package org.cyridex.aiart.presentation.features.onboarding

sealed class OnboardingUiState {
    object Loading : OnboardingUiState()

    data class Success(
        val pages: List<PageUi>,
        val indicatorCount: Int,
    ) : OnboardingUiState()
}
