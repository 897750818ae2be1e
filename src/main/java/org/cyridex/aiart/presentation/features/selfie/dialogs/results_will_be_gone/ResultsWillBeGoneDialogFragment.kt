/*
 * Shows a Compose dialog whose view model is built from Parcelable arguments read from the
 * fragment's Bundle, and turns the view model's UI events into a fragment result. Callers create
 * the Bundle with buildArgs, and the Koin view model factory reads it back under the same key.
 * Touching outside the dialog, cancelling it and pressing back all go to the view model's cancel
 * handler. Each collected EventUi dismisses the dialog and posts a WillBeGoneResult: TryFree for
 * the try-free choice, LoseIt for cancel.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.WillBeGoneResults
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResultsWillBeGoneDialogFragment : BaseComposeDialogFragment() {

    /**
     * This lambda runs when the view model is first created, so arguments must already be set, or
     * requireArguments throws.
     */
    private val viewModel by viewModel<ResultsWillBeGoneDialogViewModel> {
        val bundle = requireArguments()
        // A failed lookup yields null arguments instead of crashing
        val parcelable: Parcelable? = try {
            // API 33 and above use the typed lookup, and older versions use the deprecated untyped
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_ARGS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(KEY_ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null from a failed lookup is passed on as the view model's parameter.
        parametersOf(parcelable)
    }

    @Composable
    override fun SetupScreen() {
        ResultsWillBeGoneDialogScreen(viewModel)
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
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

            setCanceledOnTouchOutside(true)
            setOnCancelListener { viewModel.onCancelClicked() }
            setOnBackKeyListener { viewModel.onCancelClicked() }
        }
    }

    private fun setupData() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so events are not handled
            // while the dialog is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.eventsUi.collect(::handleUiEvent) }
            }
        }
    }

    private fun handleUiEvent(event: EventUi) {
        when (event) {
            EventUi.TryFree -> {
                // The state-loss variant does not throw if instance state has already been saved.
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(FragmentResult.Key.WillBeGoneResult, WillBeGoneResults.TryFree)
            }
            EventUi.Cancel -> {
                dismissAllowingStateLoss()
                setFragmentResultOkWithData(FragmentResult.Key.WillBeGoneResult, WillBeGoneResults.LoseIt)
            }
        }
    }

    companion object {
        /**
         * buildArgs writes this key and the view model factory reads it.
         */
        private const val KEY_ARGS = "args"

        internal fun buildArgs(
            args: ResultsWillBeGoneArgs,
        ): Bundle {
            return bundleOf(
                KEY_ARGS to args,
            )
        }
    }
}
