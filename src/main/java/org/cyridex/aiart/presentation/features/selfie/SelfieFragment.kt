/*
 * Hosts the selfie screen's Compose content and connects it to navigation. Results from other
 * screens arrive through the parent fragment manager as bundles; each is checked for an ok status
 * and an expected payload type, then handed to SelfieViewModel. While the view is resumed, the
 * fragment also collects the view model's one-off UI events and the cross-screen actions published
 * on an activity-scoped shared view model. setupView starts both collectors after the base setup
 * has run.
 */
package org.cyridex.aiart.presentation.features.selfie

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.SelfieImage
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.navigation.CrossScreenAction
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfieFragment :
    BaseComposeFragment<SelfieViewModel>() {

    override val viewModel: SelfieViewModel by viewModel()
    /**
     * Scoped to the activity, so this instance is shared with other fragments in the same
     * activity; actions they post, such as opening a selfie from the main screen, reach this
     * fragment through it.
     */
    private val sharedControlViewModel: SharedControlViewModel by activityViewModel()

    @Composable
    override fun SetupScreen(viewModel: SelfieViewModel) {
        SelfieScreen(viewModel = viewModel)
    }

    private fun collectUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below RESUMED and
            // restarts them on resume, so events and actions are only consumed while this screen
            // is in front. The two child launches let both flows be collected side by side;
            // collect suspends, so sequential calls would never reach the second flow.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.uiEvent.collect { event ->
                        when (event) {
                            SelfieUiEvent.LeaveSelfieScreen -> {
                                // Leaving is reported upward as an ok fragment result instead of
                                // navigating from here.
                                setFragmentResultOk(FragmentResult.Key.LeaveSelfieScreen)
                            }
                        }
                    }
                }
                launch {
                    sharedControlViewModel.crossScreenAction.collect { action ->
                        when (action) {
                            is CrossScreenAction.OpenSelectedSelfie -> {
                                viewModel.onSelfieClickedFromMainScreen(
                                    categoryId = action.categoryId,
                                    selfieId = action.selfieId,
                                )
                            }

                            is CrossScreenAction.OpenAllSelfiesCategory -> {
                                viewModel.openAllSelfiesInSelectedCategory(action.categoryId)
                            }

                            else -> Unit
                        }

                        // resetAction runs after every collected action, including those that fall
                        // to the else branch.
                        sharedControlViewModel.resetAction()
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {}

    override fun setupExitReenterTransitions(actionId: Int) {}

    override fun setupFragmentResultListeners() {
        // Keeps any listeners the base class registers before adding this screen's own.
        super.setupFragmentResultListeners()
        with(FragmentResult.Key.RemoveAds) {
            // Registered on the parent fragment manager with this fragment as lifecycle owner, so
            // results set under this request key by other screens reach it. A status other than
            // "result_ok" or a missing data bundle is ignored silently, while a payload of an
            // unexpected type throws.
            parentFragmentManager.setFragmentResultListener(requestKey, this@SelfieFragment) { _, bnd ->
                val status = bnd.getString("key_status")
                if (status == "result_ok") {
                    bnd.getBundle("key_data_bundle")?.let {
                        // The payload sits inside the nested bundle under the same
                        // "key_data_bundle" key that names the outer entry.
                        when (val data = it.get("key_data_bundle")) {
                            is RemoveAdsResult -> {
                                viewModel.onReceiveRemoveAdsResult(data)
                            }

                            else -> throw IllegalAccessException("Wrong data type! $requestKey $data")
                        }
                    }
                }
            }
        }

        with(FragmentResult.Key.BannerProResult) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@SelfieFragment) { _, bnd ->
                val status = bnd.getString("key_status")
                if (status == "result_ok") {
                    bnd.getBundle("key_data_bundle")?.let {
                        when (val data = it.get("key_data_bundle")) {
                            is ProResult -> {
                                // Only the arrival of a ProResult matters; its contents are not
                                // passed on.
                                viewModel.onReceiveBannerResult()
                            }

                            else -> throw IllegalAccessException("Wrong data type! $requestKey $data")
                        }
                    }
                }
            }
        }

        with(FragmentResult.Key.ImageSelected) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@SelfieFragment) { _, bnd ->
                val status = bnd.getString("key_status")
                if (status == "result_ok") {
                    bnd.getBundle("key_data_bundle")?.let {
                        when (val data = it.get("key_data_bundle")) {
                            is ImageGenerationResult -> {
                                // An ImageGenerationResult that is not a SelectImageResult passes
                                // the outer type check but is dropped without an error.
                                if (data is SelectImageResult) {
                                    when (data) {
                                        is SelectImageResult.Error -> viewModel.showSelectedImageError(data.errorType)
                                        is SelectImageResult.Success -> viewModel.navigateToCropImage(data.path)
                                    }
                                }
                            }

                            else -> throw IllegalAccessException("Wrong data type! $requestKey $data")
                        }
                    }
                }
            }
        }

        with(FragmentResult.Key.ImageCrop) {
            parentFragmentManager.setFragmentResultListener(requestKey, this@SelfieFragment) { _, bnd ->
                val status = bnd.getString("key_status")
                if (status == "result_ok") {
                    bnd.getBundle("key_data_bundle")?.let {
                        when (val data = it.get("key_data_bundle")) {
                            is ImageGenerationResult -> {
                                // As with image selection, other ImageGenerationResult subtypes
                                // are dropped silently.
                                if (data is SelfieImage) {
                                    // post queues the call on the view's message queue, so
                                    // generateSelfie runs after this listener returns rather than
                                    // inside it. requireView throws if the fragment has no view
                                    // when the result arrives.
                                    requireView().post {
                                        viewModel.generateSelfie(
                                            crop = data.image,
                                            original = data.source,
                                            gender = data.type,
                                            actionResult = R.id.action_selfieFragment_to_selfieResultFragment,
                                        )
                                    }
                                }
                            }

                            else -> throw IllegalAccessException("Wrong data type! $requestKey $data")
                        }
                    }
                }
            }
        }

        setFragmentResultOkListener(FragmentResult.Key.ReopenCropScreen) {
            // No payload is read for this key; an ok result alone triggers the retry.
            viewModel.tryToReopenCropScreen()
        }
    }

    private fun collectNavigationCommands() {
        // Passes an empty list, so no extra view models are added to the base class's navigation
        // collection.
        collectNavigationCommands(
            vms = listOf(),
        )
    }

    override fun setupView() {
        super.setupView()

        // Runs after super.setupView, so both collectors start only once the base setup is
        // complete.
        collectNavigationCommands()
        collectUiEvents()
    }
}
