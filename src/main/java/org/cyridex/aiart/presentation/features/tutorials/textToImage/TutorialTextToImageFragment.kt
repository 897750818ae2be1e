/*
 * Hosts the text-to-image tutorial as a Compose screen inside a fragment, with the view model
 * supplied by Koin. The screen reports page changes and back presses straight to view model
 * methods.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialTextToImageFragment : BaseComposeFragment<TutorialTextToImageViewModel>() {

    override val viewModel: TutorialTextToImageViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: TutorialTextToImageViewModel) = TutorialTextToImageScreen(
        onChangeStep = viewModel::trackTutorialTextToImageStepViewed,
        onBackClick = viewModel::onBackPressed,
    )

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every exit and reenter uses the same shared-Y transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }
}
