/*
 * Compose dialog that shows either the remove-ads offer or the no-ad-available notice, depending
 * on which RemoveAdsArgs its arguments carry. The args are read from the arguments bundle when the
 * Koin view model is first created, and they are passed in as its parameter. Once the view exists,
 * the dialog is sized to full width and ignores outside touches. Cancel and back both route to the
 * view model's onCancelClicked. Results the view model emits are collected while the view is
 * started, and each one dismisses the dialog and is posted as a fragment result.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RemoveAdsDialogFragment : BaseComposeDialogFragment() {

    internal val viewModel: RemoveAdsDialogViewModel by viewModel {
        // Arguments must be set through buildOfferRemoveAds or buildNoAdsAtMoment, or
        // requireArguments throws when the view model is first created.
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and newer use the typed getParcelable overload; older versions fall back
                // to the deprecated one.
                arguments.getParcelable(ARGS, RemoveAdsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<RemoveAdsArgs>(ARGS)
            }
        )
    }

    @Composable
    override fun SetupScreen() {
        RemoveAdsDialogScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupData()
    }

    private fun setupView() {
        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Touches outside are ignored, so the dialog closes only through a button or back,
            // each of which reports a result.
            setCanceledOnTouchOutside(false)
            // System cancel events also go through onCancelClicked, so they report a result just
            // as the buttons do.
            setOnCancelListener(::onDialogCancel)
            setOnBackKeyListener { viewModel.onCancelClicked() }
        }
    }

    private fun onDialogCancel(dialogInterface: DialogInterface) {
        viewModel.onCancelClicked()
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no result is handled while the dialog is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventsResult.collect(::handleResult)
                }
            }
        }
    }

    private fun handleResult(result: RemoveAdsResult) {
        // Every result dismisses first and is then posted under the RemoveAds key.
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(FragmentResult.Key.RemoveAds, result)
    }

    companion object {
        private const val ARGS = "args"

        private fun buildArgs(args: RemoveAdsArgs) = bundleOf(
            ARGS to args,
        )

        /**
         * The action defaults to OFFER. The returned bundle is meant to be set as this fragment's
         * arguments.
         */
        fun buildOfferRemoveAds(
            action: RemoveAdsResult.Action = RemoveAdsResult.Action.OFFER,
        ): Bundle = buildArgs(RemoveAdsArgs.OfferRemoveAds(action))

        /**
         * No default here, so callers must state which action the no-ad notice belongs to.
         */
        fun buildNoAdsAtMoment(action: RemoveAdsResult.Action): Bundle =
            buildArgs(RemoveAdsArgs.NoAdAtMoment(action))
    }
}
