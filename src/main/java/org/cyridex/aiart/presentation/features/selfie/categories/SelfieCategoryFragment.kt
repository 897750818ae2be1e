/*
 * Hosts the selfie category screen as a Compose fragment. The category id goes into a Parcelable
 * bundle built by buildArgs, is read back when Koin creates the view model, and is passed to it as
 * its parameter. Results from other screens (remove ads, pro banner, image pick, image crop)
 * arrive through fragment result listeners and are forwarded to the view model. Three of these are
 * posted to the view first. Enter, return, exit and reenter transitions all use a shared X-axis
 * motion.
 */
package org.cyridex.aiart.presentation.features.selfie.categories

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.SelfieImage
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelfieCategoryFragment : BaseComposeFragment<SelfieCategoryViewModel>() {

    companion object {
        private const val ARGS = "args"

        /**
         * Wraps the raw string in SelfieCategoryId inside SelfieCategoryArgs under the ARGS key,
         * the same key and type the viewModel block reads back.
         */
        fun buildArgs(categoryId: String): Bundle = bundleOf(
            ARGS to SelfieCategoryArgs(
                categoryId = SelfieCategoryId(categoryId),
            )
        )
    }

    override val viewModel: SelfieCategoryViewModel by viewModel {
        // On API 33 and above the typed getParcelable overload is used, and older releases use the
        // deprecated one. Missing arguments, or any exception while reading them, leave args null.
        // The exception is only printed, so the view model is then built with a null parameter.
        val args: Parcelable? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(ARGS, SelfieCategoryArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<SelfieCategoryArgs>(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parametersOf(args)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    /**
     * actionId is not used, so every navigation action gets the same exit and reenter transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    @Composable
    override fun SetupScreen(viewModel: SelfieCategoryViewModel) {
        SelfieCategoryScreen(
            viewModel = viewModel,
        )
    }

    override fun setupView() {
        super.setupView()
        collectNavigationCommands()
    }

    private fun collectNavigationCommands() {
        collectNavigationCommands(emptyList())
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Posting runs the view-model call on a later pass of the view's message queue.
        // requireView throws if the fragment has no view when the listener fires.
        setFragmentResultOkDataListener<RemoveAdsResult>(FragmentResult.Key.RemoveAds) { result ->
            requireView().post {
                viewModel.removeAdsResult(result)
            }
        }

        setFragmentResultOkDataListener<ProResult>(FragmentResult.Key.BannerProResult) {
            requireView().post {
                viewModel.premConfirmedFromResult()
            }
        }

        // Results are matched against SelectImageResult subtypes, and any other result falls
        // through the when and is dropped. This listener calls the view model directly, without
        // posting.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageSelected) { result ->
            when (result) {
                is SelectImageResult.Success -> viewModel.navigateToCropImage(result.path)
                is SelectImageResult.Error -> viewModel.showSelectedImageError(result.errorType)
            }
        }

        // Only SelfieImage results start generation. Any other ImageGenerationResult from the crop
        // screen is ignored.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageCrop) { result ->
            if (result is SelfieImage) {
                requireView().post {
                    viewModel.generateSelfie(
                        result.image,
                        result.source,
                        result.type,
                    )
                }
            }
        }
    }

}
