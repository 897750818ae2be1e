/*
 * Supplies the third onboarding page's column content, using the same layout as page two but with
 * the step3 title, title_visual and description strings.
 */
package org.cyridex.aiart.presentation.features.onboarding.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import components.OnboardingDescription
import components.OnboardingFooter
import components.OnboardingTitle
import org.cyridex.aiart.presentation.features.onboarding.R

internal object ComposableSingletonsPage3Kt {

    /**
     * The receiver is ColumnScope, so this lambda must be called from inside a Column's content.
     */
    internal val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        val heading: Int = R.string.onboarding_step3_title
        val highlight: Int = R.string.onboarding_step3_title_visual
        OnboardingTitle(heading, highlight)
        OnboardingDescription(R.string.onboarding_step3_desc)
        OnboardingFooter()
    }
}
