/*
 * Hosts the selfie result Compose screen and passes fragment results in both directions. Its view
 * model is built from the parcelable that buildArgs stores in the arguments. Incoming results from
 * child screens either pop back or go to the view model. The view model's LeaveSelfieScreen event
 * becomes an outgoing result, and it is only collected while the view is resumed.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.WillBeGoneResults
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultListener
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult.Key
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SelfieResultFragment : BaseComposeFragment<SelfieResultViewModel>() {

    companion object {
        private const val ARGS = "args"

        /**
         * Callers should use this bundle as the fragment arguments, so that tryCast finds the
         * value under ARGS.
         */
        fun buildArgs(
            params: IInferParams.Selfie
        ) = bundleOf(
            ARGS to SelfieResultArgs(params)
        )
    }

    /**
     * Resolved lazily through Koin, which passes the parcelable read by tryCast, or null, to the
     * view model as its parameter.
     */
    override val viewModel: SelfieResultViewModel by viewModel { parametersOf(arguments.tryCast()) }

    /**
     * Returns null for a missing bundle, a missing key or any exception during the read, printing
     * the stack trace instead of crashing.
     */
    private fun Bundle?.tryCast(): Parcelable? {
        if (this == null) return null
        return try {
            // From API 33 the class-checked overload is used, because the untyped call is
            // deprecated there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable(ARGS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                this.getParcelable<Parcelable>(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @Composable
    override fun SetupScreen(
        viewModel: SelfieResultViewModel
    ) {
        SelfieResultScreen(viewModel)
    }

    private fun collectUiEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts on resume, so
            // events emitted while paused are not collected in that window.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.uiEvent.collect { event ->
                        if (event == SelfieResultUiEvent.LeaveSelfieScreen) {
                            setFragmentResultOk(Key.LeaveSelfieScreen)
                        }
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    /**
     * actionId is ignored, so every exit uses the same shared-Y return transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        setFragmentResultListener(Key.NoInternetConnection) { onBackPressed() }
        setFragmentResultListener(Key.EmptyAvailableRewardedAd) { onBackPressed() }
        setFragmentResultListener(Key.RewardedAdInterrupted) { onBackPressed() }
        // The result asking the previous screen to reopen crop is set before this screen pops.
        setFragmentResultListener(Key.SomeError) {
            setFragmentResultOk(Key.ReopenCropScreen)
            onBackPressed()
        }

        // Each typed OK result with data goes to its own view model handler.
        setFragmentResultOkDataListener<RemoveAdsResult>(Key.RemoveAds) {
            viewModel.onReceiveRemoveAdsResult(it)
        }

        setFragmentResultOkDataListener<ProResult>(Key.BannerProResult) {
            viewModel.onReceiveBannerProResult(it)
        }

        setFragmentResultOkDataListener<LimitResult>(Key.BannerLimitResult) {
            viewModel.onReceiveBannerLimitResult(it)
        }

        setFragmentResultOkDataListener<WillBeGoneResults>(Key.WillBeGoneResult) {
            viewModel.onReceiveWillBeGoneResult(it)
        }
    }

    override fun setupView() {
        super.setupView()

        // Started from setupView so that collection is tied to the view lifecycle owner once the
        // view exists.
        collectUiEvents()
    }
}
