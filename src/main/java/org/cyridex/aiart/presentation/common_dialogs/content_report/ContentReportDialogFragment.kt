/*
 * Shows a report dialog whose Compose screen is driven by a view model built from the parcelable
 * stored in the fragment arguments. Once the view exists, the dialog is made full width, and
 * cancel, back and outside-touch all go to the view model. The view model's UI events are
 * collected while the view is started: Cancel only dismisses, while Submit dismisses and posts an
 * OK result under the ContentReportResult key. Callers create the arguments with buildArgs.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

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
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ContentReportDialogFragment : BaseComposeDialogFragment() {

    @Suppress("DEPRECATION")
    internal val viewModel: ContentReportDialogViewModel by viewModel {
        // The view model gets null when there are no arguments, or when reading the parcelable
        // throws; that exception is only printed.
        parametersOf(
            arguments?.let {
                try {
                    // API 33 and above use the typed overload; older versions fall back to the
                    // deprecated call, which is what the suppression covers.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable(ARGS, Parcelable::class.java)
                    } else {
                        it.getParcelable<Parcelable>(ARGS)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        )
    }

    @Composable
    override fun SetupScreen() {
        ContentReportDialogScreen(viewModel)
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
            // An outside touch cancels the dialog and so fires the cancel listener below, which
            // routes it to onCancelClicked like the back key.
            setCanceledOnTouchOutside(true)
            setOnCancelListener { viewModel.onCancelClicked() }
            setOnBackKeyListener { viewModel.onCancelClicked() }
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes on return, so no
            // events are handled while stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventsUi.collect(::handleUiEvent)
                }
            }
        }
    }

    private fun handleUiEvent(event: EventUi) {
        when (event) {
            EventUi.Cancel -> {
                dismissAllowingStateLoss()
            }

            EventUi.Submit -> {
                dismissAllowingStateLoss()
                setFragmentResultOk(FragmentResult.Key.ContentReportResult)
            }
        }
    }

    companion object {

        private const val ARGS = "args"

        fun buildArgs(
            prompt: String,
            style: String,
            picture: String,
        ) = bundleOf(
            ARGS to ContentReportArgs(prompt, style, picture),
        )
    }
}
