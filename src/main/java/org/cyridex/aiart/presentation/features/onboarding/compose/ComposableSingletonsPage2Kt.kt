/*
 * Supplies the second onboarding page's column content: OnboardingTitle with two string resource
 * ids, then OnboardingDescription, then the shared footer, stacked in call order.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import components.OnboardingDescription
import components.OnboardingFooter
import components.OnboardingTitle
import org.cyridex.aiart.presentation.features.onboarding.R

internal object ComposableSingletonsPage2Kt {

    /**
     * These Int values are resource ids, not text, and are passed to OnboardingTitle as ids.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        val heading: Int = R.string.onboarding_step2_title
        val highlight: Int = R.string.onboarding_step2_title_visual
        OnboardingTitle(heading, highlight)
        OnboardingDescription(R.string.onboarding_step2_desc)
        OnboardingFooter()
    }
}
