/*
 * Models the onboarding action button, which is either hidden or visible with a label. Each
 * visible variant gets a default label from a string resource.
 */
package org.cyridex.aiart.presentation.features.onboarding

import org.cyridex.aiart.presentation.features.onboarding.R as AppResourceIds
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

sealed interface BtnStateUi {

    data object Invisible : BtnStateUi

    sealed interface Visible : BtnStateUi {
        val text: TextUi

        /**
         * The label can be replaced per instance. Because these are data classes, two values are
         * equal only when their text matches.
         */
        data class GetStarted(
            override val text: TextUi = AppResourceIds.string.onboarding_step1_btn.toTextUi(),
        ) : Visible

        data class Continue(
            override val text: TextUi = AppResourceIds.string.onboarding_btn_continue.toTextUi(),
        ) : Visible
    }
}
