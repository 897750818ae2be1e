/*
 * Shows a full-width Compose dialog whose content comes from UnavailableStyleDialogScreen, backed
 * by a Koin-provided view model. Cancel gestures and the back key go to the view model, which
 * answers with a Cancel event on eventUi that the fragment turns into dismissal.
 */
package org.cyridex.aiart.presentation.features.generation_result.dialogs.style

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class UnavailableStyleDialogFragment : BaseComposeDialogFragment() {

    private val viewModel by viewModel<UnavailableStyleDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupData()
    }

    private fun setupView() {
        dialog?.let { dialog ->
            with(dialog) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Both exits only notify the view model, and the dialog closes once Cancel arrives
                // on eventUi.
                setOnCancelListener { viewModel.onCancelClicked() }
                setOnBackKeyListener { viewModel.onCancelClicked() }
            }
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventUi.collect { event ->
                        when (event) {
                            // dismissAllowingStateLoss closes the dialog even if state was already
                            // saved; other events are ignored.
                            EventUi.Cancel -> dismissAllowingStateLoss()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun SetupScreen() {
        UnavailableStyleDialogScreen(viewModel)
    }
}
