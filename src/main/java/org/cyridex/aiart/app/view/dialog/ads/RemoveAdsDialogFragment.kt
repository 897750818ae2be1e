/*
 * Shows a modal remove-ads dialog whose image, title, description and button labels come from a
 * Koin-provided view model, which is built from a parcelable argument in the fragment's bundle.
 * The layout binding is inflated in onCreateDialog and the same root is returned from
 * onCreateView, so the dialog and the fragment view share one layout. Button taps and the back key
 * go to the view model, which emits screen state and one-shot events. Each event dismisses the
 * dialog and posts a result under FragmentResult.Key.RemoveAds for the caller.
 */
package org.cyridex.aiart.app.view.dialog.ads

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.DialogRemoveAdsBinding
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RemoveAdsDialogFragment : DialogFragment() {

    /**
     * The argument is read only on the first access of viewModel, and requireArguments throws if
     * the fragment was created without a bundle such as the companion builders produce.
     */
    private val viewModel: RemoveAdsDialogViewModel by viewModel {
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(KEY_ARGS, RemoveAdsArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<RemoveAdsArgs>(KEY_ARGS)
            }
        )
    }

    private var _binding: DialogRemoveAdsBinding? = null
    /**
     * This throws if it is read before onCreateDialog runs or after onDestroyView.
     */
    private val binding: DialogRemoveAdsBinding get() = requireNotNull(_binding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here because a DialogFragment calls onCreateDialog before
        // onCreateView, which then returns this same root.
        _binding = DialogRemoveAdsBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.RemoveAdsDialog
        ).setView(binding.root)
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding drops the view reference, so any later binding access fails fast.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupData()
    }

    private fun setupView() {
        // Outside taps are ignored and the back key goes through onCancelClicked, so closing by
        // the back key or the cross button goes through the view model's cancel path.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.let {
            it.setOnBackKeyListener {
                viewModel.onCancelClicked()
            }
        }

        binding.btnCross.setOnClickListener { viewModel.onCancelClicked() }
        binding.btnRemoveAds.setOnClickListener { viewModel.onBtnRemoveAdClicked() }
        binding.btnWatchAd.setOnClickListener { viewModel.onBtnWatchAdClicked() }
    }

    private fun setupData() {
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle starts both collectors each time the view reaches STARTED and cancels
        // them when it drops below.
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.screenStateUi.collect { screenStateUi ->
                        updateUi(screenStateUi)
                    }
                }

                launch {
                    viewModel.uiEvent.collect { uiEvent ->
                        handleUiEvent(uiEvent)
                    }
                }
            }
        }
    }

    private fun updateUi(screenStateUi: ScreenStateUi) {
        binding.ivDialog.setImageResource(screenStateUi.imageResId)
        binding.tvTitle.setText(screenStateUi.titleStrId)
        binding.tvDesc.setText(screenStateUi.descStrId)
        binding.btnRemoveAds.setText(screenStateUi.btnRemoveAdsStrId)
        binding.btnWatchAd.setText(screenStateUi.btnWatchAdStrId)
    }

    private fun handleUiEvent(uiEvent: RemoveAdsDialogEventUi) {
        when (uiEvent) {
            is RemoveAdsDialogEventUi.RemoveAds -> {
                // The dialog is dismissed before the result is posted, and
                // dismissAllowingStateLoss does not throw if state was already saved.
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(
                    FragmentResult.Key.RemoveAds,
                    when (uiEvent) {
                        RemoveAdsDialogEventUi.RemoveAds.Offer -> RemoveAdsResult.RemoveAds.Offer
                        RemoveAdsDialogEventUi.RemoveAds.NoAdInMoment -> RemoveAdsResult.RemoveAds.NoAdInMoment
                    }
                )
            }

            RemoveAdsDialogEventUi.WatchAd -> {
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(
                    FragmentResult.Key.RemoveAds,
                    RemoveAdsResult.WatchAd
                )
            }

            is RemoveAdsDialogEventUi.Cancel -> {
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(
                    FragmentResult.Key.RemoveAds,
                    when (uiEvent) {
                        RemoveAdsDialogEventUi.Cancel.Nothing -> RemoveAdsResult.Cancel.Nothing
                        // CloseParent is reported to the caller as
                        // RemoveAdsResult.Cancel.NoAdInMoment.
                        RemoveAdsDialogEventUi.Cancel.CloseParent -> RemoveAdsResult.Cancel.NoAdInMoment
                    }
                )
            }
        }
    }

    companion object {
        /**
         * This key is shared by buildArgs when writing the bundle and by the view model factory
         * when reading it.
         */
        private const val KEY_ARGS = "args"

        private fun buildArgs(args: RemoveAdsArgs) = bundleOf(
            KEY_ARGS to args,
        )

        /**
         * The returned bundle is meant to be set as this fragment's arguments before it is shown.
         */
        fun buildRemoveAds(): Bundle = buildArgs(
            args = RemoveAdsArgs.REMOVE_ADS
        )

        fun buildNoAdsAtMoment(): Bundle = buildArgs(
            args = RemoveAdsArgs.NO_AD_AT_MOMENT
        )
    }
}
