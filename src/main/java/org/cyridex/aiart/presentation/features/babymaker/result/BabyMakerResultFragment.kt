/*
 * Hosts the baby maker result screen and feeds it the generation parameters. The parameters travel
 * in the arguments bundle as BabyMakerResultArgs under one key, which buildArgs writes. They are
 * read back when the view model is first requested and handed to Koin through parametersOf.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Runs the baby maker generation for the given parents and shows the results.
 */
class BabyMakerResultFragment : BaseComposeFragment<BabyMakerResultViewModel>() {

    /**
     * The lambda runs only when the view model is first resolved, so the arguments must be set
     * before then. API 33 and later use the typed getParcelable, and older versions use the
     * deprecated one.
     */
    override val viewModel: BabyMakerResultViewModel by viewModel {
        val args = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS, BabyMakerResultArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGS)
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: BabyMakerResultViewModel) {
        BabyMakerResultScreen(viewModel)
    }

    /**
     * Only the enter transition is set here; the return transition is set in
     * setupExitReenterTransitions, for any actionId.
     */
    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupView() {
        super.setupView()
        // The rewarded-ads view model is passed as well, so navigation commands it emits are
        // handled by this fragment.
        collectNavigationCommands(listOf(viewModel.getAdsRewardedViewModel()))
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultOkDataListener<RemoveAdsResult>(FragmentResult.Key.RemoveAds) { result ->
            viewModel.onReceiveRemoveAdsResult(result)
        }
        setFragmentResultOkDataListener<ProResult>(FragmentResult.Key.BannerProResult) { result ->
            viewModel.onReceiveBannerProResult(result)
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Writes under the same ARGS key that the viewModel lambda reads.
         */
        fun buildArgs(params: IInferParams.BabyMake): Bundle = bundleOf(ARGS to BabyMakerResultArgs(params))
    }
}
