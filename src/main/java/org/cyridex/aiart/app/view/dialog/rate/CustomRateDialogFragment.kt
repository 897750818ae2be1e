/*
 * Shows a star-rating dialog and passes the user's choices to CustomRateViewModel: cancel, send
 * with the star count, or the back key. It then reacts to the one-off events that the view model
 * emits. Success and cancel events dismiss the dialog and publish a fragment result under the
 * CustomRate key. The support event opens a URL instead. Events are collected only while the view
 * is at least STARTED.
 */
package org.cyridex.aiart.app.view.dialog.rate

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.DialogCustomRateBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.util.extensions.openCustomTabWithUrl
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultCancel
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomRateDialogFragment : DialogFragment() {

    private val binding by viewBinding(DialogCustomRateBinding::bind)

    private val viewModel by viewModel<CustomRateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_custom_rate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Outside taps cannot close the dialog, so the cancel button or back key closes it, and
        // both call onCancelRateReview.
        dialog?.setCanceledOnTouchOutside(false)
        setupView()
        setupData()
        dialog?.setOnBackKeyListener { viewModel.onCancelRateReview() }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // events are not handled while the view is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiEvent.collect { handleUiEvent(it) } }
            }
        }
    }

    private fun setupView() {
        binding.run {
            buttonCancel.setOnClickListener { viewModel.onCancelRateReview() }
            buttonSend.setOnClickListener {
                // The bar reports a float, and toInt truncates it, so 3.5 stars is sent as 3.
                val rating = ratingBar.rating.toInt()
                viewModel.onSendRateReviewClicked(rating)
            }
            // Any change to the rating bar enables the send button.
            ratingBar.setOnRatingBarChangeListener { _, _, _ -> buttonSend.isEnabled = true }
        }
    }

    private fun handleUiEvent(ui: CustomRateReviewEventUi) {
        when (ui) {
            is CustomRateReviewEventUi.CloseWithSuccess -> {
                dismissAllowingStateLoss()
                // The result carries the rating from the event, not the value read from the bar.
                setFragmentResultOkWithData(FragmentResult.Key.CustomRate, ui.rating)
            }

            CustomRateReviewEventUi.CloseWithCancel -> {
                dismissAllowingStateLoss()
                // A cancel result carries no data.
                setFragmentResultCancel(FragmentResult.Key.CustomRate)
            }

            is CustomRateReviewEventUi.CloseWithSupportUrlOpen -> {
                // If the fragment has no activity, no tab opens, but the dialog is still
                // dismissed.
                activity?.let { it.openCustomTabWithUrl(ui.url) }
                dismissAllowingStateLoss()
            }
        }
    }
}
