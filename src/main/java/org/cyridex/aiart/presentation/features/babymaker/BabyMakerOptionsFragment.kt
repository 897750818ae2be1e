/*
 * Hosts the baby maker options screen and turns results from other screens into view model calls.
 * Picked images go to navigateToCropImage, and cropped BabyMakerImage results go to
 * onUpdateParents. Remove-ads and pro banner outcomes go to their own handlers.
 */
package org.cyridex.aiart.presentation.features.babymaker

import androidx.compose.runtime.Composable
import org.cyridex.aiart.models.BabyMakerImage
import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Baby maker options. A picked photo goes through the crop screen and comes back as a BabyMakerImage
 * for the slot that was tapped.
 */
class BabyMakerOptionsFragment : BaseComposeFragment<BabyMakerOptionsViewModel>() {

    override val viewModel: BabyMakerOptionsViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: BabyMakerOptionsViewModel) {
        BabyMakerOptionsScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * actionId is not used, so every outgoing action gets the same shared-Y exit and reenter
     * transitions.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        // Calling super first keeps any listeners that the base fragment registers.
        super.setupFragmentResultListeners()
        // The result is typed broadly; only the two SelectImageResult cases act, and any other
        // ImageGenerationResult is ignored.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageSelected) { result ->
            when (result) {
                is SelectImageResult.Success -> viewModel.navigateToCropImage(result.path)
                is SelectImageResult.Error -> viewModel.showSelectedImageError(result.errorType)
                else -> Unit
            }
        }
        // Only a BabyMakerImage reaches the view model; a result of another type under this key is
        // dropped.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageCrop) { result ->
            (result as? BabyMakerImage)?.let { viewModel.onUpdateParents(it) }
        }
        setFragmentResultOkDataListener<RemoveAdsResult>(FragmentResult.Key.RemoveAds) { result ->
            viewModel.onReceiveRemoveAdsResult(result)
        }
        // This key carries a plain string status, and only the exact value "result_ok" counts as
        // success.
        setFragmentResultListener(FragmentResult.Key.BannerProResult) { status ->
            if (status == "result_ok") viewModel.onReceiveBannerResult()
        }
    }
}
