/*
 * Hosts the image-to-image tutorial screen in a Compose-based fragment whose view model comes from
 * Koin. The screen reports step changes and back clicks to the view model. The fragment uses
 * Material shared-axis Y transitions when navigating to and from it.
 */
package org.cyridex.aiart.presentation.features.tutorials.imageToImage

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

class TutorialImageToImageFragment :
    BaseComposeFragment<TutorialImageToImageViewModel>() {

    override val viewModel: TutorialImageToImageViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: TutorialImageToImageViewModel) {
        TutorialImageToImageScreen(
            onChangeStep = viewModel::trackTutorialImageToImageStepViewed,
            onBackClick = viewModel::onBackPressed
        )
    }

    override fun setupEnterReturnTransitions(): Unit = setupMaterialSharedYEnterReturnTransitions()
    /**
     * actionId is ignored, so the same exit and reenter transitions apply whatever action leaves
     * this screen.
     */
    override fun setupExitReenterTransitions(actionId: Int): Unit = setupMaterialSharedYExitReenterTransitions()
}
